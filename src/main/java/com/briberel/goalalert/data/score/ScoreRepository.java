/*
 * Fetches a match's goal and interview videos and its like counts over the network, stores them in
 * the default Realm, and reads them back as ScoreItem lists. The network methods subscribe on the
 * io scheduler and observe on the main thread. Their doOnNext and map side effects therefore run
 * on the main thread: updating the match through localStore and starting async Realm writes. Every
 * write opens its own Realm instance, schedules an async transaction and closes that instance.
 * loadScores keeps a Realm open for a live stream, while loadInterviews and hasUnreadScores read
 * once and close before returning.
 */
package com.briberel.goalalert.data.score;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.ScoreUpdateEvent;
import com.briberel.goalalert.data.local.InterviewModel;
import com.briberel.goalalert.data.local.Score;
import com.briberel.goalalert.data.local.ScoreModel;
import com.briberel.goalalert.data.model.Like;
import com.briberel.goalalert.data.model.LikeResponse;
import com.briberel.goalalert.data.model.MatchVideoResponse;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class ScoreRepository implements SyncRepository<ScoreModel> {
    private final ApiCDNService cdnService;
    private final ApiKPNService kpnService;
    private final MatchRepository localStore;
    private final EventBus eventBus;
    private final UserPreferences settings;

    /**
     * Set to true for a match once fetchLikes has received a response for it; nothing here removes
     * or resets entries.
     */
    private HashMap<Long,Boolean> likesLoadedByMatch = new HashMap<>();

    @Inject
    public ScoreRepository(ApiCDNService cdnService, ApiKPNService kpnService, MatchRepository localStore, EventBus eventBus, UserPreferences settings) {
        this.kpnService = kpnService;
        this.cdnService = cdnService;
        this.localStore = localStore;
        this.eventBus = eventBus;
        this.settings = settings;
    }

    /***
     * From cdn takes the list of scores and interview videos of a match and stores them
     */
    public Observable<MatchVideoResponse> fetchMatchVideo(long matchId, String league){

        return cdnService.getMatchVideoItems(league, league, matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(items -> {
                    // Runs before either Realm write is scheduled, and on the main thread because
                    // this doOnNext follows observeOn.
                    localStore.updateMatchResult(matchId, items);
                    // Add details to each score and interview item
                    final Iterable goals = items.goals;
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransactionAsync(realm1 -> {
                        // Each score gets the match id and league before the copy, so loadScores
                        // can find it with its two equalTo filters. The raw Iterable is cast
                        // unchecked, so an element that is not a ScoreModel throws
                        // ClassCastException inside the transaction, which reaches the error
                        // callback below.
                        for (ScoreModel score : (Iterable<ScoreModel>)goals) {
                            score.setMatchId(matchId);
                            score.setLeague(league);
                        }

                        realm1.copyToRealm(goals);

                    }, () -> {
                        Timber.d("ScoreModels updated");
                        // Each fetch posts two ScoreUpdateEvents, one for the score write and one
                        // for the interview write, and either can succeed while the other fails.
                        eventBus.post(new ScoreUpdateEvent(true));
                    }, error -> {
                        Timber.e("ScoreModels update error : '%s'", error.toString());
                        eventBus.post(new ScoreUpdateEvent(error));
                    });

                    // The write itself runs on realm1, the background instance Realm passes to the
                    // transaction, not on this one.
                    realm.close();

                    final Iterable interviews = items.interviews;
                    realm = Realm.getDefaultInstance();
                    realm.executeTransactionAsync(realm1 -> {
                        for (InterviewModel item : (Iterable<InterviewModel>) interviews) {
                            item.setMatchId(matchId);
                            item.setLeague(league);
                        }

                        realm1.copyToRealm(interviews);

                    }, () -> {
                        Timber.d("InterviewModels updated");
                        eventBus.post(new ScoreUpdateEvent(true));
                    }, error -> {
                        Timber.e("InterviewModels update error : '%s'", error.toString());
                        eventBus.post(new ScoreUpdateEvent(error));
                    });

                    realm.close();
                });
    }

    /**
     * Emits a fresh list whenever the stored scores for this match and league change, sorted by
     * seq; a match with no stored scores emits an empty list rather than nothing.
     */
    public Observable<List<ScoreItem>> loadScores(long matchId, String league) {
        // This Realm stays open for the life of the stream; it is closed on completion, error or
        // disposal.
        final Realm realm = Realm.getDefaultInstance();

        final RealmQuery<ScoreModel> query = realm.where(ScoreModel.class);

        query.equalTo("league", league);
        query.equalTo("matchId", Long.valueOf(matchId));

        // findAllAsync first hands back results that are still loading; the isLoaded filter keeps
        // an empty list from being emitted before the query has actually run.
        return query.findAllAsync()
                .sort("seq", Sort.ASCENDING)
                .asFlowable()
                .toObservable()
                .filter(RealmResults::isLoaded)
                .concatMap(results -> {
                    List<ScoreModel> scores = new ArrayList<>();
                    List<ScoreItem> scoreItems = new ArrayList<>();
                    if (!results.isEmpty()) {
                        // Copies every row into a plain list and maps each through
                        // ScoreItem.mapScore, so subscribers get ScoreItems rather than the live
                        // Realm results.
                        scores.addAll(results.subList(0, results.size()));
                        for(ScoreModel score : scores){
                            scoreItems.add(ScoreItem.mapScore(score));
                        }
                    }

                    return Observable.just(scoreItems);
                })
                .doOnComplete(() -> realm.close())
                .doOnError(new RealmCloseOnError(realm))
                .doOnDispose(realm::close);
    }

    /**
     * Writes the fetched per-goal like counts onto stored scores and emits the response's Like
     * list, not the updated ScoreModels.
     */
    public Observable<List<Like>> fetchLikes(long matchId, String league) {
        // The match-level like count is stored under the response's match_id, not under the
        // matchId argument.
        return kpnService.getMatchLikes(league, league, matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(likeResponse -> localStore.updateMatchLikes(likeResponse.like_count, likeResponse.match_id, league))
                .map(likeResponse -> {
                    likesLoadedByMatch.put(matchId, true);
                    final List<Like> goals = likeResponse.goals;
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransactionAsync((rel) -> {
                        for (Like goal : goals) {

                            RealmQuery<ScoreModel> query = rel.where(ScoreModel.class);
                            // Each Like is matched to a stored score by id equal to score_id. A
                            // Like whose score is not stored yet is skipped without error, for
                            // example when likes are fetched before fetchMatchVideo has run.
                            query.equalTo("id", Long.valueOf(goal.score_id));

                            ScoreModel scoreModel = query.findFirst();
                            if (scoreModel != null) {

                                scoreModel.setLikes(goal.like_count);
                                // updatedAt records the wall-clock time in milliseconds at the
                                // moment the transaction runs.
                                scoreModel.setUpdatedAt(Calendar.getInstance().getTimeInMillis());
                                scoreModel.setUserLiked(goal.like);
                            }
                        }
                    });
                    realm.close();
                    // The async transaction has only been scheduled at this point, so the list is
                    // emitted without waiting for the Realm write to finish.
                    return likeResponse.goals;
                })
                .doOnComplete(() -> Timber.d("ScoreLikes updates"))
                .doOnError(error -> Timber.e(error.toString()));
    }

    /**
     * Sends b as the new like state for the item's id. The league comes from the current league
     * setting, not from the item, and the response updates likes the same way fetchLikes does.
     */
    public Observable<LikeResponse> likeScore(ScoreItem item, boolean b) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("like", b);
        params.put("goal_id", item.getId());

        return kpnService.like(settings.getCurrentLeague(), settings.getCurrentLeague(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(likeResponse -> {
                    // The current league is read again here, so the match like count is filed
                    // under whatever league is current when the response arrives.
                    localStore.updateMatchLikes(likeResponse.like_count, likeResponse.match_id, settings.getCurrentLeague());
                    final List<Like> goals = likeResponse.goals;
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransactionAsync((rel) -> {
                        for (Like goal : goals) {

                            RealmQuery<ScoreModel> query = rel.where(ScoreModel.class);
                            query.equalTo("id", Long.valueOf(goal.score_id));

                            ScoreModel scoreModel = query.findFirst();
                            if (scoreModel != null) {

                                scoreModel.setLikes(goal.like_count);
                                scoreModel.setUpdatedAt(Calendar.getInstance().getTimeInMillis());
                                scoreModel.setUserLiked(goal.like);
                            }
                        }
                    });
                    realm.close();
                })
                .doOnError(error -> Timber.e(error.toString()));
    }

    /**
     * Synchronous read of interviews sorted by seq.
     */
    public List<ScoreItem> loadInterviews(long matchId, String league) {
        // Reads interviews with the calling thread's Realm instance and closes it before
        // returning, mapping each through ScoreItem.mapInterview with the interview cast setting
        // for the league.
        final Realm realm = Realm.getDefaultInstance();

        final RealmQuery<InterviewModel> query = realm.where(InterviewModel.class);

        query.equalTo("league", league);
        query.equalTo("matchId", Long.valueOf(matchId));

        RealmResults<InterviewModel> results = query.findAllAsync()
                .sort("seq", Sort.ASCENDING);

        final List<ScoreItem> interviewItems = new ArrayList<ScoreItem>();
        for (InterviewModel model : results) {
            interviewItems.add(ScoreItem.mapInterview(model, settings.isInterviewCastWatchForLeague()));
        }
        realm.close();

        return interviewItems;
    }

    /**
     * Counts Score rows, not ScoreModel rows, for the match whose read flag equals b, and returns
     * true when there is at least one. With b false it reports whether any unread score exists;
     * with b true, whether any read one does.
     */
    public boolean hasUnreadScores(long matchId, boolean b) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Score> query = realm.where(Score.class);
        query.equalTo("read", Boolean.valueOf(b));
        query.equalTo("match", Long.valueOf(matchId));
        boolean hasUnread = query.count() > 0;
        realm.close();

        return hasUnread;
    }
}
