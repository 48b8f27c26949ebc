/*
 * Keeps the Realm copy of matches for the user's team configurations and serves it as Match view
 * objects. The sync methods fetch per-team match lists from the CDN service, stamp each match with
 * its league, replace that league's stored matches, and post a MatchUpdateEvent on the EventBus
 * when the whole stream completes or fails. The query methods observe Realm asynchronously and
 * rebuild Match objects through toMatch on each change. updateMatchResult and updateMatchLikes
 * edit one stored match in a background transaction and then post the same event type.
 */
package com.briberel.goalalert.data.sync.matches;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.MatchUpdateEvent;
import com.briberel.goalalert.data.local.MatchModel;
import com.briberel.goalalert.data.local.TeamConfigModel;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.MatchVideoResponse;
import com.briberel.goalalert.data.model.UserTeamConfig;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.league.ConfigRepository;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class MatchRepository implements SyncRepository<MatchModel> {
    private final ApiCDNService cdnService;

    private final EventBus eventBus;
    private final TimeManager dateFormatter;
    /**
     * Turns a stored TeamConfigModel into the UserTeamConfig whose team ids pick the lists out of
     * the CDN response map.
     */
    private final ConfigRepository teamConfigConverter;
    private final UserPreferences preferences;

    @Inject
    public MatchRepository(final ApiCDNService cdnService, final TimeManager formatter, final ConfigRepository creator, final EventBus eventBus, final UserPreferences preferences) {
        this.cdnService = cdnService;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.dateFormatter = formatter;
        this.teamConfigConverter = creator;
    }

    /**
     * Both branches copy the models the same way; only the timing differs. With copy true, the
     * method blocks until the write commits. With copy false, Realm queues the write on its
     * background executor and the method returns at once, so the rows may not be visible yet when
     * it returns.
     */
    public void storeMatches(final Iterable<MatchModel> models, final boolean copy) {
        final Realm realm = Realm.getDefaultInstance();
        if (copy) {
            realm.executeTransaction(new MatchCopyTransaction(models));
        } else {
            realm.executeTransactionAsync(new MatchBatchTransaction(models));
        }
        realm.close();
    }

    public Observable<Match> getMatch(final long matchId, final String league) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<MatchModel> matches = realm.where(MatchModel.class);
        matches.equalTo("league", league);
        matches.equalTo("matchId", matchId);
        // When no stored match has this league and id, get(0) throws and ends the stream through
        // doOnError. The realm stays open for the life of the query and is closed on completion,
        // on error or on disposal.
        return matches.findAllAsync().asFlowable().toObservable().filter(RealmResults::isLoaded).map(results -> toMatch(results.get(0))).doOnComplete(realm::close).doOnError(new RealmCloseOnError(realm)).doOnDispose(realm::close);
    }

    public Observable<List<Match>> getMatchesForTeam(final long team, final String league) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<MatchModel> matches = realm.where(MatchModel.class);
        matches.equalTo("league", league);
        // Builds the condition league = given league AND (team1 = team OR team2 = team). The
        // beginGroup, or and endGroup calls open the group, join with or and close it.
        matches.beginGroup();
        matches.equalTo("team1", team);
        matches.or();
        matches.equalTo("team2", team);
        matches.endGroup();
        // Sorted newest first by start; each change to the matching rows re-emits the fully
        // rebuilt list.
        return matches.findAllAsync().sort("start", Sort.DESCENDING).asFlowable().toObservable().filter(RealmResults::isLoaded).map(results -> {
            final ArrayList<MatchModel> objects = new ArrayList<MatchModel>();
            // No matching rows yields an empty list rather than an error.
            if (!results.isEmpty()) {
                objects.addAll(results.subList(0, results.size()));
            }
            final ArrayList<Match> match = new ArrayList<Match>();
            for (final MatchModel model : objects) {
                match.add(this.toMatch(model));
            }
            return match;
        });
    }

    /**
     * Looks up the match by the league set in preferences, not by a league passed in. If no row
     * matches, nothing changes, but the success event is still posted.
     */
    public void updateMatchResult(final long matchId, final MatchVideoResponse response) {
        final Realm bgRealm = Realm.getDefaultInstance();
        // The lambda runs on a background realm supplied by Realm. The callbacks that follow post
        // a MatchUpdateEvent for success, or one carrying the error.
        bgRealm.executeTransactionAsync(realm -> {
            final RealmQuery<MatchModel> query = realm.where(MatchModel.class);
            query.equalTo("league", preferences.getCurrentLeague());
            query.equalTo("matchId", matchId);
            final MatchModel matchModel = query.findFirst();
            if (matchModel != null) {
                matchModel.setTeam1_score(response.team1_score);
                matchModel.setTeam2_score(response.team2_score);
                matchModel.setStatus(response.status);
                matchModel.setStart(response.start);
                matchModel.setHighlight(response.highlightsvideo);
                matchModel.setChromeCastAllowed(response.highlightsWatchingExternalAllowed);
            }
            return;
        }, () -> eventBus.post(new MatchUpdateEvent(true)), e -> eventBus.post(new MatchUpdateEvent(e)));
    }

    /**
     * Works like updateMatchResult but matches on the given league. A missing match is skipped,
     * and success is still posted.
     */
    public void updateMatchLikes(final int likes, final long matchId, final String league) {
        final Realm bgRealm = Realm.getDefaultInstance();
        bgRealm.executeTransactionAsync(realm -> {
            Timber.d("updateMatchLikes '%d'", likes);
            final RealmQuery<MatchModel> query = realm.where(MatchModel.class);
            query.equalTo("matchId", matchId);
            query.equalTo("league", league);
            final MatchModel matchModel = query.findFirst();
            if (matchModel != null) {
                matchModel.setLikes(likes);
            }
            return;
        }, () -> eventBus.post(new MatchUpdateEvent(true)), e -> eventBus.post(new MatchUpdateEvent(e)));
    }

    public Observable<Match> getNextMatchForTeam(final long teamId, final String league) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<MatchModel> matches = realm.where(MatchModel.class);
        matches.equalTo("league", league);
        matches.beginGroup();
        matches.equalTo("team2", teamId);
        matches.or();
        matches.equalTo("team1", teamId);
        matches.endGroup();
        // Keeps only matches that start at or after the current time, oldest first, so the first
        // result is the next fixture. If there is none, get(0) fails the stream.
        matches.greaterThanOrEqualTo("start", dateFormatter.getCurrentTime());
        return matches.findAllAsync().sort("start", Sort.ASCENDING).asFlowable().toObservable().filter(RealmResults::isLoaded).map(results -> {
            Timber.d("get first match :" + results.size());
            return toMatch(results.get(0));
        });
    }

    /**
     * Keeps the stored start string, likes and Chromecast flag, and sets no image URL. The team
     * ids are unboxed with intValue, so a null team id throws.
     */
    public Match toMatch(final MatchModel model) {
        return new Match.Builder().start(model.getStart()).DD_MM(dateFormatter.formatDayMonth(model.getStartDate())).HH_MM(dateFormatter.formatTime(model.getStartDate())).finished(model.getStatus()).matchId(model.getMatchId()).round(model.getRound()).team1(model.getTeamId1().intValue()).likes(model.getLikes()).team2(model.getTeamId2().intValue()).league(model.getLeague()).minute(model.getMinute()).team1Score(model.getTeam1Score()).chromeCastAllowed(model.isChromeCastAllowed()).team2Score(model.getTeam2Score()).team1Logo(model.getLogo(model.realmGet$team1())).team2Logo(model.getLogo(model.realmGet$team2())).name1(model.getTeamName1()).name2(model.getTeamName2()).build();
    }

    /**
     * Chooses the two-team endpoint when both team ids are set and the one-team endpoint when only
     * team1 is set. With no team1, it returns an empty stream that completes at once.
     */
    public Observable<LinkedHashMap<Integer, List<MatchModel>>> syncTeamConfig(final TeamConfigModel model, final boolean copy) {
        Observable<LinkedHashMap<Integer, List<MatchModel>>> source;
        if (model.realmGet$team1() != null && model.realmGet$team2() != null) {
            source = cdnService.getMatchListForTeams(model.realmGet$league(), model.realmGet$league(), model.realmGet$team1(), model.realmGet$team2());
        } else {
            if (model.realmGet$team1() == null) {
                return Observable.empty();
            }
            source = cdnService.getMatchListForTeam(model.realmGet$league(), model.realmGet$league(), model.realmGet$team1());
        }
        // The converted config supplies the map keys. A key missing from the response gives a null
        // list, which then throws in assignLeague.
        final UserTeamConfig config = this.teamConfigConverter.toUserTeamConfig(model);
        // doOnNext runs on the io scheduler set below, so the Realm work here happens off the main
        // thread; emissions are delivered on the main thread.
        return source.doOnNext(map -> {
            final List<MatchModel> team1Matches = map.get(config.team1);
            assignLeague(team1Matches, config.league);
            // team2 is merged only when it is positive. For example, team1 10 and team2 20 give
            // team 10's list followed by team 20's, all stamped with the config league.
            if (config.team2 != null && config.team2 > 0) {
                final List<MatchModel> team2Matches = map.get(config.team2);
                assignLeague(team2Matches, config.league);
                team1Matches.addAll(team2Matches);
            }
            Timber.d("syncMatchForTeamConfig league :  '%s' list count : '%s'", config.league, team1Matches.size());
            final String league = config.league;
            final Realm bgRealm = Realm.getDefaultInstance();
            // Deletes all of the league's stored matches synchronously before storing the new
            // list, so the league then holds only the matches from this response.
            bgRealm.executeTransaction(realm -> {
                final RealmQuery query = realm.where(MatchModel.class);
                query.equalTo("league", league);
                query.findAll().deleteAllFromRealm();
                return;
            });
            bgRealm.close();
            storeMatches(team1Matches, copy);
            return;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the league on each model in place and returns the same list.
     */
    private List<MatchModel> assignLeague(final List<MatchModel> matches, final String league) {
        Timber.d("sync Matches size: '%d' league : '%s'", matches.size(), league);
        for (MatchModel model : matches) {
            model.setLeague(league);
        }
        return matches;
    }

    /**
     * Splits the list into single configs and merges their syncs; flatMap fixes no order between
     * configs. Any single failure ends the whole stream and posts an error event. After all syncs
     * complete, one success event is posted on the main thread.
     */
    public Observable<LinkedHashMap<Integer, List<MatchModel>>> syncAllTeamConfigs(final Observable<List<TeamConfigModel>> teams, final boolean copy) {
        return teams.flatMap(Observable::fromIterable).flatMap(model -> syncTeamConfig(model, copy)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> {
            eventBus.post(new MatchUpdateEvent(e));
            Timber.e(e.toString());
            return;
        }).doOnComplete(() -> eventBus.post(new MatchUpdateEvent(true)));
    }

    /**
     * Follows the same flow as syncAllTeamConfigs but starts from UserTeamConfig, so no conversion
     * is needed. It always stores with copy true, which means the write is synchronous.
     */
    public Observable<LinkedHashMap<Integer, List<MatchModel>>> syncUserTeamConfigs(final Observable<List<UserTeamConfig>> teams) {
        return teams.flatMap(Observable::fromIterable).flatMap(config -> {
            Observable<LinkedHashMap<Integer, List<MatchModel>>> source;
            // Chooses the endpoint the same way as syncTeamConfig: both ids, one id, or an empty
            // stream.
            if (config.team1 != null && config.team2 != null) {
                source = cdnService.getMatchListForTeams(config.league, config.league, config.team1, config.team2);
            } else {
                if (config.team1 == null) {
                    return Observable.empty();
                }
                source = cdnService.getMatchListForTeam(config.league, config.league, config.team1);
            }
            return source.doOnNext(map -> {
                final List<MatchModel> team1Matches = map.get(config.team1);
                this.assignLeague(team1Matches, config.league);
                if (config.team2 != null && config.team2 > 0) {
                    final List<MatchModel> team2Matches = map.get(config.team2);
                    this.assignLeague(team2Matches, config.league);
                    team1Matches.addAll(team2Matches);
                }
                Timber.d("syncMatchForTeamConfig league :  '%s' list count : '%s'", config.league, team1Matches.size());
                final String league = config.league;
                final Realm bgRealm = Realm.getDefaultInstance();
                bgRealm.executeTransaction(realm -> {
                    final RealmQuery query = realm.where(MatchModel.class);
                    query.equalTo("league", league);
                    query.findAll().deleteAllFromRealm();
                    return;
                });
                bgRealm.close();
                this.storeMatches(team1Matches, true);
                return;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> {
            eventBus.post(new MatchUpdateEvent(e));
            Timber.e(e.toString());
            return;
        }).doOnComplete(() -> eventBus.post(new MatchUpdateEvent(true)));
    }
}
