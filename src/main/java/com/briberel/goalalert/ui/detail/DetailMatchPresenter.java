/*
 * Drives the match detail screen: once a view is attached it registers on the event bus, loads the
 * video flags and the match, and builds a list of highlight, interview and score items.
 * loadMatchVideos zips the team config with the match video assets, stores three flags, then calls
 * loadScores, which reads those flags to decide on the highlight item. loadMatch stores the match
 * and the user's side, which the highlight title and isWinningScore rely on. Match and score
 * update events from the bus trigger the same loads again. setMatchId and setLeagueId have to be
 * called before attachView, because every load reads those two fields.
 */
package com.briberel.goalalert.ui.detail;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.MatchUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.ScoreUpdateEvent;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;
import com.briberel.goalalert.injection.module.NetworkModule;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailMatchPresenter extends BasePresenter<DetailMatchView> {
    private EventBus eventBus;
    private UserPreferences userSession;
    private ScoreRepository scoreRepository;
    private MatchRepository matchRepository;
    private ConfigRepository configRepository;
    private Context context;
    /**
     * One list instance is reused: each successful load clears and refills it and passes the same
     * object to showScores, and a failed load shows its previous contents again.
     */
    private List<ScoreItem> scoreItems = new ArrayList<>();
    /**
     * Set by setMatchId and setLeagueId and passed to every repository call; nothing here resets
     * them.
     */
    private long matchId;
    private Match match;
    private String leagueId;
    /**
     * Filled in by loadMatchVideos and false until it succeeds, so a scores list built earlier has
     * no highlight item.
     */
    private boolean highlightsAllowed;
    private boolean highlightsWatchingAllowed;
    private boolean chromecastAllowed;
    /**
     * Handle of the latest scores subscription, kept so the next loadScores can take it out of
     * disposables.
     */
    private Disposable scoresLoad;
    /**
     * -1 until a match loads, then 0 when the user's current team is team1 and 1 otherwise.
     */
    private int userTeamSide = -1;

    @Inject
    DetailMatchPresenter(Context context,
                         EventBus eventBus,
                         UserPreferences userSession,
                         MatchRepository matchRepository,
                         ConfigRepository configRepository,
                         ScoreRepository scoreRepository) {
        this.matchRepository = matchRepository;
        this.userSession = userSession;
        this.configRepository = configRepository;
        this.scoreRepository = scoreRepository;
        this.eventBus = eventBus;
        this.context = context;
    }

    private void loadScores() {
        // Clears the pending scores load before starting a new one, so an older result cannot
        // overwrite a newer list.
        if (scoresLoad != null)
            disposables.remove(scoresLoad);

        disposables.add(scoresLoad = scoreRepository.loadScores(matchId, leagueId)
                .subscribe(scores -> {
                    // When the view is gone the result is dropped and the list keeps its old
                    // contents.
                    if (isViewAttached()) {
                        scoreItems.clear();
                        Timber.d("isHighlightsAllowed '%s'", highlightsAllowed);
                        Timber.d("getScores for league '%s', '%s'", leagueId, scores.size());
                        // The highlight item always comes first, followed by interviews and then
                        // scores; it depends on flags set by loadMatchVideos and is left out while
                        // no match has been loaded.
                        if (highlightsAllowed && match != null) {
                            final String title = context.getResources().getString(R.string.highlights_title, match.teamName1, match.teamName2);
                            // The image URL joins cdnHost's result with the league and match; with
                            // leagueId "ere" and matchId 42 it ends in
                            // image/ere/highlights/42.jpg, and Locale.ENGLISH keeps the id's
                            // digits ASCII on any device locale.
                            ScoreItem scoreItem = new ScoreItem.Builder().id(matchId)
                                    .league(userSession.getCurrentLeague())
                                    .imageUrl(String.format(Locale.ENGLISH, "%simage/%s/highlights/%d.jpg", NetworkModule.cdnHost("https://media.example/"), leagueId, matchId))
                                    .title(title)
                                    .goalWatchingAllowed(highlightsWatchingAllowed)
                                    .chromeCastAllowed(chromecastAllowed)
                                    .highlight(true)
                                    .build();
                            scoreItems.add(scoreItem);
                        }
                        // Interviews come back as a plain list, read inside this callback rather
                        // than as a separate stream.
                        scoreItems.addAll(scoreRepository.loadInterviews(matchId, leagueId));
                        scoreItems.addAll(scores);
                        getView().showScores(scoreItems);
                    }
                }, throwable -> {
                    Timber.e(throwable.toString());
                    getView().showScores(scoreItems);
                }));
    }

    private void loadMatch() {
        // Each emitted match replaces the stored one and sets userTeamSide; any team id other than
        // team1, even one not in this match, counts as side 1.
        disposables.add(matchRepository.getMatch(matchId, leagueId)
                .subscribe(match -> {
                    if (isViewAttached()) {
                        this.match = match;
                        int team1 = match.team1_score;
                        int team2 = match.team2_score;
                        if (userSession.getCurrentTeamId() == match.team1) {
                            userTeamSide = 0;
                            team1 = match.team1_score;
                            team2 = match.team2_score;
                        } else {
                            team1 = match.team2_score;
                            team2 = match.team1_score;
                            userTeamSide = 1;
                        }
                        getView().showMatch(match);
                    }
                }, throwable -> getView().showMatchError()));
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * Highlight items are skipped. Clearing disposes every running subscription of this presenter,
     * including pending match, video and scores loads, before the like request is added.
     */
    void toggleLike(final ScoreItem item, final boolean liked, final int position) {
        if (!item.isHighLight()) {
            if (!disposables.isDisposed())
                disposables.clear();
            disposables.add(scoreRepository.likeScore(item, liked)
                    .subscribe(likeResponse -> {
                                // The view gets the server's like_count first, then the whole list
                                // is rebuilt through loadScores.
                                getView().onLikeSuccess(likeResponse.like_count, item, liked, position);
                                // the list then shows the counts the server answered (likeScore stored them)
                                loadScores();
                            },
                            throwable -> { //manually update the item like state

                                // Undoes a one-step change to the count by the sign of liked and
                                // flips userLiked back: liked true with 11 likes leaves 10 and
                                // userLiked false.
                                Timber.e(throwable.toString());
                                if (liked) //revert back
                                    item.setLikes(item.getLikes() - 1);
                                else
                                    item.setLikes(item.getLikes() + 1);
                                //failed to like a score
                                item.setUserLiked(!liked);
                                getView().onLikeError2(item, liked, position, parseError(context, throwable));
                            },
                            () -> {
                                // Only this completion callback checks that a view is still
                                // attached.
                                if (isViewAttached())
                                    getView().onLikeComplete(item, liked, position);
                            }));
        }
    }

    /**
     * Runs from attachView after earlier subscriptions are cleared, and calls loadScores whether
     * the zip emits or errors.
     */
    void loadMatchVideos() {

        Timber.d("loadMatchVideos");
        if (!disposables.isDisposed()) disposables.clear();
        /* fetch the config for the current app version and the match video info,
         * then combine the results*/
        String currentVersion;

        try {
            // versionName becomes currentVersion, which syncTeamConfig receives; versionCode only
            // goes to the log.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;
            // The whole version name, as the splash asks for the config.
            currentVersion = versionName;
            Log.d("getVersion", "versionName :" + currentVersion + " versionCode :" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getVersion", e.getMessage());
            currentVersion = "uknown";
        }

        // zip pairs the first item of each source and combines them in this function; an error
        // from either source goes to the error handler instead, leaving the three flags as they
        // were.
        disposables.add(Observable.zip(configRepository.syncTeamConfig(currentVersion), scoreRepository.fetchMatchVideo(matchId, leagueId), (team, videoAssets) -> {
            Timber.d("zip isHighLightsAllowed: '%s'", videoAssets.highlightsvideo);
            Timber.d("zip isHighLightsWatchingAllowed: '%s'", videoAssets.highlightsWatchingAllowed);

            if (team != null) {
                highlightsAllowed = videoAssets.highlightsvideo;
                highlightsWatchingAllowed = videoAssets.highlightsWatchingAllowed;
                // Chromecast needs both userSession.isChromecastAllowed(2) and the assets'
                // external watching flag; either one false leaves it false.
                chromecastAllowed = (userSession.isChromecastAllowed(2) && videoAssets.highlightsWatchingExternalAllowed);
                return true;
            } else {
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(success -> {
            Timber.d("success : '%s'", success);
            // A null team only adds the unavailable notice; scores still load with the flags from
            // before.
            if (!success)
                getView().showVideosUnavailable();
            loadScores();
        }, throwable -> {
            Timber.e(throwable.toString());
            // A null from parseError falls back to the same unavailable notice used for a null
            // team.
            ErrorResponse error = parseError(context, throwable);
            if (error != null) {
                getView().showError(error);
            } else {
                getView().showVideosUnavailable();
            }
            // Scores are reloaded here as on success, and again once a
            // ScoreUpdateEvent arrives.
            loadScores();
        }, () -> Timber.d("syncScoresForMatch completed")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchUpdated(MatchUpdateEvent event) {
        // The event's success flag is only logged; the match is reloaded either way.
        Timber.d("onMatchUpdate : '%s'", event.isSuccess());
        loadMatch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoresUpdated(ScoreUpdateEvent event) {
        Timber.d("ScoreUpdateEvent");
        // On success likes are fetched first and loadScores runs only when that fetch completes,
        // so a failed fetch logs the error and skips the reload; a failed update reloads straight
        // away.
        if (event.isSuccess()) {
            Timber.d("getMatchLikes");
            disposables.add(scoreRepository.fetchLikes(matchId, leagueId)
                    .subscribe(unsyncedLikes -> {
                                Timber.d("likes size '%d'", unsyncedLikes.size());
                            },
                            throwable -> Timber.e(throwable.toString()),
                            () -> {
                                Timber.d("getLikes success");
                                loadScores();
                            }));
        } else {
            loadScores();
        }
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Splits the score at dashes and compares the user's side with the other: "3-1" gives true for
     * side 0 and false for side 1, and a draw such as "2-2" gives false. userTeamSide -1 takes the
     * side-1 branch. A null score, a missing dash or a non-number throws, and the catch turns that
     * into false; highlight items are always false.
     */
    public boolean isWinningScore(ScoreItem item) {
        if (item.isHighLight()) return false;
        try {
            final String[] strings = item.getScore().split("-");
            if (userTeamSide == 0) {
                return Integer.valueOf(strings[0]) > Integer.valueOf(strings[1]);
            } else {
                return Integer.valueOf(strings[1]) > Integer.valueOf(strings[0]);
            }
        } catch (Exception e) {
            Timber.d(e);
        }
        return false;
    }

    @Override
    public void attachView(DetailMatchView detailMatchView) {
        super.attachView(detailMatchView);
        // Registering here and unregistering in detachView keeps bus callbacks to the attached
        // period; a second attachView without detachView would register twice, which EventBus
        // rejects.
        eventBus.register(this);
        // loadMatchVideos clears the subscriptions, so it runs before the match load starts.
        loadMatchVideos();
        loadMatch();
    }

    @Override
    public void detachView() {
        super.detachView();
        eventBus.unregister(this);
    }
}
