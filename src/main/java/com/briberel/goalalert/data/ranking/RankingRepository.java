/*
 * Keeps league rankings in Realm and turns them into RankingItem lists. syncRankings wipes every
 * stored ranking and fetches the first page of each league, and loadNextRankings fetches the
 * following page of the current league through the next URL saved earlier. Each page is tagged by
 * assignLeague, inserted by replaceRankings and read back per league in queryRankingItems. Next
 * URLs and the failure state live only in this instance's memory.
 */
package com.briberel.goalalert.data.ranking;

import android.text.TextUtils;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.RankingModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.RankingItem;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.league.ConfigRepository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads the rankings per league from the CDN and stores them in Realm.
 */
public class RankingRepository implements SyncRepository<RankingModel> {

    private final ApiCDNService apiService;

    private final ConfigRepository leagueProvider;

    private final UserPreferences preferences;

    /**
     * Next-page paths per league, written by setNextUrl after each response and read by
     * getNextUrl; null until the first response for that league.
     */
    private String eredivisieNextUrl;
    private String jupilerNextUrl;
    private String knvbNextUrl;
    /**
     * Failure flag and error, set through setResult and cleared by each successful
     * replaceRankings.
     */
    private boolean failed;
    private ErrorResponse errorResponse;

    @Inject
    public RankingRepository(ApiCDNService apiService, ConfigRepository leagueProvider,
                             EventBus eventBus, UserPreferences preferences) {
        this.apiService = apiService;
        this.preferences = preferences;
        this.leagueProvider = leagueProvider;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public boolean isFailed() {
        return failed;
    }
    /**
     * Gets the next ranking items for the selected league.
     */
    public Observable<List<RankingItem>> loadNextRankings() {

        // The league and its next URL are read when this method is called, not when the stream is
        // subscribed.
        String league = preferences.getCurrentLeague();
        return apiService.getNextRankList(getNextUrl(league)).map((rankingResponse -> {
                    Timber.d("loadNext next : '%s'", rankingResponse.next);
                    // lets store the next url
                    setNextUrl(league, rankingResponse.next);
                    List<RankingModel> rankings = rankingResponse.getRanking();
                    // Tag each row with the league so queryRankingItems can find it; the page is
                    // then inserted on the io thread, mapped to items and delivered on the main
                    // thread.
                    assignLeague(rankings, league);
                    return rankings;
                })).doOnNext(this::replaceRankings).
                flatMap(this::toRankingItems).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Gets the rankings from remote for every league and keeps the next url of each league.
     *
     * @return : returns a Observable<List<RankingModel>> per league
     */
    public Observable<List<RankingModel>> syncRankings() {
        // just clear the rankings at start
        Realm realm = Realm.getDefaultInstance();
        // The clear runs synchronously on the calling thread as soon as syncRankings is called,
        // even if the returned stream is never subscribed.
        realm.executeTransaction(ClearRankingsTransaction.INSTANCE);
        realm.close();
        return leagueProvider.getLeagues().
                flatMap(league -> {
                    Timber.d("syncRanksForLeague '%s'", league);
                    // Each league's request subscribes on io; flatMap merges them, so lists arrive
                    // in response order and each is inserted as it arrives.
                    return apiService.getRankList(league, league).map(rankingResponse -> {
                        setNextUrl(league, rankingResponse.next);
                        List<RankingModel> rankings = rankingResponse.getRanking();
                        assignLeague(rankings, league);
                        return rankings;
                    }).subscribeOn(Schedulers.io());
                }).doOnNext(this::replaceRankings);

    }

    public void setResult(boolean failed, ErrorResponse error) {
        this.failed = failed;
        errorResponse = error;
    }

    /**
     * Queries the ranking items for a league. If there are no results they return with an empty list.
     *
     * @return List<RankingItem> or empty
     */
    public Observable<List<RankingItem>> queryRankingItems(String league) {
        // The Realm opened here stays open while the stream lives and is closed on completion,
        // error or disposal.
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<RankingModel> query = realm.where(RankingModel.class);
        query.equalTo("league", league);
        // The async query emits again on each change to matching rows, sorted by seq ascending.
        final Observable<RealmResults<RankingModel>> results = query.findAllAsync().sort("seq", Sort.ASCENDING).asFlowable().toObservable();

        // Drop emissions from before the async query has loaded; after that, a league with no rows
        // yields an empty list.
        return results.filter(rankingModels -> rankingModels.isLoaded()).flatMap(realmResults -> {
            List<RankingModel> result = new ArrayList<>();
            result.addAll(realmResults.subList(0, realmResults.size()));
            return toRankingItems(result);
        }).doOnComplete(realm::close).doOnError(new RealmCloseErrorHandler(realm)).doOnDispose(realm::close);

    }

    /**
     * Returns null for a league with no stored next URL, or for any league other than the three
     * named here.
     */
    public String getNextUrl(String league) {
        String result = null;
        switch (league) {
            case "eredivisie":
                result = eredivisieNextUrl;
                break;
            case "jupilerleague":
                result = jupilerNextUrl;
                break;
            case "knvbbeker":
                result = knvbNextUrl;
                break;
        }
        return result;
    }

    public void setNextUrl(String league, String url) {

        // strip a leading slash from the next url
        if (!TextUtils.isEmpty(url)) {
            // For example '/rank/2' becomes 'rank/2'; null or empty values are stored unchanged,
            // and an unknown league stores nothing.
            if (url.charAt(0) == '/') {
                url = url.substring(1, url.length());
            }
        }
        switch (league) {
            case "eredivisie":
                eredivisieNextUrl = url;
                break;
            case "jupilerleague":
                jupilerNextUrl = url;
                break;
            case "knvbbeker":
                knvbNextUrl = url;
                break;
        }
    }

    /**
     * Only inserts rows and clears nothing; once the transaction commits, any earlier failure
     * state is cleared.
     */
    public void replaceRankings(Iterable<RankingModel> res) {
        // atomic!!
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new InsertRankingsTransaction(res));
        realm.close();
        failed = false;
        errorResponse = null;

    }

    /**
     * Builds one RankingItem per model in input order and wraps the list in a single-emission
     * Observable so it fits flatMap; empty input gives an empty list.
     */
    public Observable<List<RankingItem>> toRankingItems(List<RankingModel> row) {
        List<RankingItem> items = new ArrayList<>();
        for (RankingModel model : row) {
            items.add(new RankingItem.Builder().id(model.getId())
                    .image(model.getImage())
                    .name(model.getName())
                    .seq(model.getSeq())
                    .teamId(model.getTeamId())
                    .goals(model.getGoals())
                    .teamName(model.getTeamName()).build());
        }
        return Observable.just(items);
    }

    /**
     * Helper to set the current league on the model after json has been parsed.
     * This is being done here so we can query on it.
     */
    private List<RankingModel> assignLeague(List<RankingModel> rankings, String league) {
        if (null != rankings) {
            for (RankingModel ranking : rankings) {
                ranking.setLeague(league);
            }
        }
        return rankings;
    }
}
