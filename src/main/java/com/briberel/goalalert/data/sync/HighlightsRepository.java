/*
 * Downloads highlight pages from the CDN service, stores them in Realm and turns stored rows back
 * into Match view objects. fetchHighlights loads the first eredivisie page, deletes that league's
 * stored highlights, keeps the next-page path for the league, then tags and saves the new items.
 * fetchNextHighlights reads the kept path for the league currently set in preferences and saves
 * that page as well. loadMatches observes the stored eredivisie highlights, newest first. The
 * failed and error fields hold the outcome of the last sync, and each successful save resets them.
 */
package com.briberel.goalalert.data.sync;

import android.content.Context;
import android.text.TextUtils;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.HighLightsModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.VideoType;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.injection.module.NetworkModule;

import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import io.reactivex.Observable;
import timber.log.Timber;

public class HighlightsRepository implements SyncRepository<HighLightsModel> {
    private final ApiCDNService cdnService;
    private final Context context;
    private final TimeManager dateFormatter;
    /**
     * Last sync outcome, read through isFailed and getError; a failed fetchHighlights sets it, and
     * any successful save or setErrorState clears it.
     */
    private boolean failed;
    private ErrorResponse error;
    private final UserPreferences preferences;
    /**
     * Next-page paths, one per league, each stored without a leading slash; a path stays null
     * until fetchHighlights stores one for its league.
     */
    private String nextUrlEredivisie;
    private String nextUrlJupiler;
    private String nextUrlKnvb;
    private String nextUrlDutchWomen;

    @Inject
    public HighlightsRepository(final ApiCDNService cdnService, final TimeManager formatter, final Context context, final UserPreferences preferences) {
        this.cdnService = cdnService;
        this.preferences = preferences;
        this.dateFormatter = formatter;
        this.context = context;
    }

    public ErrorResponse getError() {
        return this.error;
    }

    public Observable<List<Match>> loadMatches() {
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<HighLightsModel> highlights = realm.where(HighLightsModel.class);
        highlights.equalTo("league", "eredivisie");
        // The query runs asynchronously, and the filter drops the emission made before the results
        // are loaded. Each later change to the matching rows emits again and rebuilds the whole
        // list.
        return highlights.findAllAsync().sort("start", Sort.DESCENDING).asFlowable().toObservable().filter(RealmResults::isLoaded).map(results -> {
            final ArrayList<HighLightsModel> objects = new ArrayList<HighLightsModel>();
            // A subList over the full range copies the live results into a plain list before the
            // mapping loop.
            objects.addAll(results.subList(0, results.size()));
            final ArrayList<Match> match = new ArrayList<Match>();
            for (final HighLightsModel model : objects) {
                // The Chromecast flag comes from the current preferences, not from the stored
                // model. The image URL is the cdnHost result followed by
                // image/<league>/highlights/<matchId>.jpg; for example, league eredivisie with
                // match 42 gives image/eredivisie/highlights/42.jpg after the host.
                match.add(new Match.Builder().start(model.getStartDate().toString()).DD_MM(dateFormatter.formatDayMonth(model.getStartDate())).HH_MM(dateFormatter.formatTime(model.getStartDate())).chromeCastAllowed(preferences.isChromecastAllowed(VideoType.HIGHLIGHT)).finished(model.getStatus()).matchId(model.getMatchId()).round(model.getRound()).team1(model.getTeamId1().intValue()).team2(model.getTeamId2().intValue()).league(model.getLeague()).minute(model.getMinute()).imageUrl(String.format(Locale.ENGLISH, "%simage/%s/highlights/%d.jpg", NetworkModule.cdnHost("https://cdn.sports-media.example/"), model.getLeague(), model.realmGet$matchId())).team1Score(model.getTeam1Score()).team2Score(model.getTeam2Score()).team1Logo(model.getLogo(model.realmGet$team1())).team2Logo(model.getLogo(model.realmGet$team2())).name1(model.getTeamName1()).name2(model.getTeamName2()).build());
            }
            return match;
        });
    }

    public boolean isFailed() {
        return this.failed;
    }

    public Observable<List<HighLightsModel>> fetchNextHighlights() {
        final String currentLeague = preferences.getCurrentLeague();
        // Passes the kept path for the current league, which is null when none has been stored.
        // Unlike fetchHighlights, this method deletes no rows, sets no error state and sets no
        // scheduler, so it runs wherever the caller subscribes.
        return cdnService.getNextHighLights(getNextUrl(currentLeague)).map(resp -> {
            final List<HighLightsModel> highlights = resp.matches;
            prepareHighlights(highlights, currentLeague);
            saveHighlights(highlights);
            return highlights;
        });
    }

    public Observable<List<HighLightsModel>> fetchHighlights() {
        // The league is fixed here rather than read from preferences, so only the eredivisie case
        // of the switch below is reached.
        final String currentLeague = "eredivisie";
        // subscribeOn(Schedulers.io()) at the end of the chain moves the network call and all the
        // Realm writes below onto the io scheduler.
        return cdnService.getHighLights(currentLeague, currentLeague).map(resp -> {
            Timber.d("highlights total :'%d' league '%s'", resp.total, currentLeague);
            final Realm realm = Realm.getDefaultInstance();
            // The league's old rows are removed first, so afterwards the store holds only this
            // page for the league. The realm can be closed right away because executeTransaction
            // is synchronous.
            realm.executeTransaction(new DeleteLeagueHighlights(this, currentLeague));
            realm.close();
            String next = resp.next;
            // Strips one leading slash, so "/p/2" becomes "p/2". TextUtils.isEmpty also covers
            // null, which means a null or empty next is stored unchanged.
            if (!TextUtils.isEmpty(next) && next.charAt(0) == '/') {
                next = next.substring(1, next.length());
            }
            switch (currentLeague) {
                case "eredivisie": {
                    this.nextUrlEredivisie = next;
                    break;
                }
                case "jupilerleague": {
                    this.nextUrlJupiler = next;
                    break;
                }
                case "knvbbeker": {
                    this.nextUrlKnvb = next;
                    break;
                }
                case "dutchwomen": {
                    this.nextUrlDutchWomen = next;
                    break;
                }
            }
            final List<HighLightsModel> highlights = resp.matches;
            this.prepareHighlights(highlights, currentLeague);
            this.saveHighlights(highlights);
            this.failed = false;
            this.error = null;
            return highlights;
        }).doOnError(e -> {
            // Converts the throwable into an ErrorResponse so that callers can poll isFailed and
            // getError. doOnError does not swallow the error, so it still reaches the subscriber.
            final ErrorResponse error = UiUtils.toErrorResponse(context, e);
            this.failed = true;
            this.error = error;
            return;
        }).subscribeOn(Schedulers.io());
    }

    public void setErrorState(final boolean failed, final ErrorResponse error) {
        this.failed = failed;
        this.error = error;
    }

    /**
     * Any league name outside the four cases returns null.
     */
    public String getNextUrl(final String league) {
        switch (league) {
            case "eredivisie": {
                return this.nextUrlEredivisie;
            }
            case "jupilerleague": {
                return this.nextUrlJupiler;
            }
            case "knvbbeker": {
                return this.nextUrlKnvb;
            }
            case "dutchwomen": {
                return this.nextUrlDutchWomen;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Opens and closes its own realm and blocks until the copy commits, then clears the error
     * state.
     */
    public void saveHighlights(final Iterable<HighLightsModel> models) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new HighlightsInsertTransaction(models));
        realm.close();
        this.failed = false;
        this.error = null;
    }

    /**
     * Changes the list in place. Each model is marked as a highlight and gets the league plus the
     * current goal-watch and Chromecast preferences. The Chromecast flag is read once before the
     * loop, while goal-watch is read for each item. Both callers ignore the returned list.
     */
    private List<HighLightsModel> prepareHighlights(final List<HighLightsModel> models, final String league) {
        Timber.d("sync higlights size: '%d' league : '%s'", models.size(), league);
        final boolean chromecastAllowed = preferences.isChromecastAllowed(VideoType.HIGHLIGHT);
        for (final HighLightsModel m : models) {
            m.setHighlight(true);
            m.setGoalWatchingAllowed(preferences.isGoalWatchForLeague());
            m.setChromeCastAllowed(chromecastAllowed);
            m.setLeague(league);
        }
        return models;
    }
}
