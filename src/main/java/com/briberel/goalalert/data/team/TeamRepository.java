/*
 * Reads and refreshes locally stored teams for four competitions, each kept in its own Realm model
 * class. fetchTeams downloads the team list and replaces each competition's rows in a separate
 * transaction. findTeam, hasTeam and getTeamsSorted query those tables by competition slug.
 * getTeamsByLeague combines the stored favourite-team config with hasTeam and findTeam. For the
 * knvbbeker it can fall back to eredivisie and jupilerleague favourites that are also in the
 * knvbbeker table.
 */
package com.briberel.goalalert.data.team;

import androidx.collection.ArrayMap;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.TeamUpdateEvent;
import com.briberel.goalalert.data.local.DutchWomenLeagueTeamModel;
import com.briberel.goalalert.data.local.EredivisieTeamModel;
import com.briberel.goalalert.data.local.JupilerleagueTeamModel;
import com.briberel.goalalert.data.local.KnvbbekerTeamModel;
import com.briberel.goalalert.data.local.TeamConfigModel;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.Stand;
import com.briberel.goalalert.data.model.TeamsResponse;
import com.briberel.goalalert.data.remote.ApiCDNService;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class TeamRepository {
    /**
     * Remote source; only fetchTeams uses it.
     */
    private final ApiCDNService apiService;
    /**
     * Receives a TeamUpdateEvent when the remote team fetch fails.
     */
    private final EventBus eventBus;
    /**
     * Read only in getTeamsByLeague, to decide whether the knvbbeker fallback applies.
     */
    private final UserPreferences appSettings;

    @Inject
    public TeamRepository(ApiCDNService apiService, EventBus eventBus, UserPreferences appSettings) {
        this.apiService = apiService;
        this.appSettings = appSettings;
        this.eventBus = eventBus;
    }

    /**
     * Returns the first team with this team_id in the table chosen by competitionSlug, or null if
     * there is no match or the slug is unknown. A null slug throws NullPointerException from the
     * string switch. The Realm is closed only for an unknown slug, so a returned model stays tied
     * to an instance that is still open.
     */
    public TeamModel findTeam(Integer teamId, String competitionSlug) {
        TeamModel model = null;

        Realm realm = Realm.getDefaultInstance();

        // Slug to index: eredivisie 0, knvbbeker 1, jupilerleague 2, dutchwomen 3, anything else
        // -1. getTeamsSorted numbers jupilerleague and knvbbeker the other way round, so the two
        // mappings are not interchangeable.
        int leagueNum = -1;
        switch (competitionSlug) {
            case "eredivisie":
                leagueNum = 0;
                break;
            case "knvbbeker":
                leagueNum = 1;
                break;
            case "jupilerleague":
                leagueNum = 2;
                break;
            case "dutchwomen":
                leagueNum = 3;
                break;
            default:
                break;

        }

        switch (leagueNum) {

            case 0:
                RealmQuery<EredivisieTeamModel> query = realm.where(EredivisieTeamModel.class);
                query.equalTo("team_id", teamId);
                model = query.findFirst();
                break;

            case 1:
                RealmQuery<KnvbbekerTeamModel> qknvb = realm.where(KnvbbekerTeamModel.class);
                qknvb.equalTo("team_id", teamId);

                model = qknvb.findFirst();
                break;

            case 2:
                RealmQuery<JupilerleagueTeamModel> qjup = realm.where(JupilerleagueTeamModel.class);
                qjup.equalTo("team_id", teamId);
                model = qjup.findFirst();
                break;

            case 3:
                RealmQuery<DutchWomenLeagueTeamModel> qDow = realm.where(DutchWomenLeagueTeamModel.class);
                qDow.equalTo("team_id", teamId);
                model = qDow.findFirst();
                break;
            default:
                // Unknown slug: model stays null and this is the only path that closes the Realm.
                realm.close();

        }

        return model;
    }

    /**
     * True only when a row with this team_id exists in the competition's table. An id of zero or
     * below skips the query and gives false, which is how getTeamsByLeague passes an empty
     * favourite slot. After closing the Realm, the result is only checked for null.
     */
    public boolean hasTeam(long teamId, String competitionSlug) {
        TeamModel teamModel = null;
        if (teamId > 0) {
            Realm realm = Realm.getDefaultInstance();
            // Same slug numbering as findTeam.
            int leagueNum = -1;
            switch (competitionSlug) {
                case "eredivisie":
                    leagueNum = 0;
                    break;
                case "knvbbeker":
                    leagueNum = 1;
                    break;
                case "jupilerleague":
                    leagueNum = 2;
                    break;
                case "dutchwomen":
                    leagueNum = 3;
                    break;
                default:
                    break;
            }

            if (leagueNum == 0) {
                RealmQuery<EredivisieTeamModel> query = realm.where(EredivisieTeamModel.class);
                query.equalTo("team_id", teamId);

                teamModel = query.findFirst();

            }
            if (leagueNum == 1) {

                RealmQuery<KnvbbekerTeamModel> query = realm.where(KnvbbekerTeamModel.class);
                query.equalTo("team_id", teamId);
                teamModel = query.findFirst();

            }
            if (leagueNum == 2) {
                RealmQuery<JupilerleagueTeamModel> query = realm.where(JupilerleagueTeamModel.class);
                query.equalTo("team_id", teamId);
                teamModel = query.findFirst();
            }
            if (leagueNum == 3) {
                RealmQuery<DutchWomenLeagueTeamModel> query = realm.where(DutchWomenLeagueTeamModel.class);

                query.equalTo("team_id", teamId);

                teamModel = query.findFirst();

            }
            realm.close();
        }
        return teamModel != null;
    }

    /**
     * Return all fav teams by competition
     */
    public Map<Long, TeamModel> getTeamsByLeague(String competitionSlug) {
        // Keys are team ids, filled from the two favourite slots of this league's TeamConfigModel
        // row.
        Map<Long, TeamModel> map = new ArrayMap<>();
        Realm realm = Realm.getDefaultInstance();
        // Only the first config row whose league equals the slug is used; with no row the map
        // comes back empty.
        RealmQuery<TeamConfigModel> query = realm.where(TeamConfigModel.class);
        query.equalTo("league", competitionSlug);
        TeamConfigModel configModel = query.findFirst();

        if (configModel != null) {
            // A null slot becomes id 0, which hasTeam rejects, so empty slots add nothing. A set
            // slot is added only if that team exists in this league's table. If both slots hold
            // the same id, e.g. 7 and 7, the map holds one entry.
            if (hasTeam(configModel.getTeam1() != null ? configModel.getTeam1() : 0, competitionSlug))
                map.put(configModel.getTeam1() != null ? configModel.getTeam1().longValue() : 0, findTeam(configModel.getTeam1(), competitionSlug));
            if (hasTeam(configModel.getTeam2() != null ? configModel.getTeam2() : 0, competitionSlug))
                map.put(configModel.getTeam2() != null ? configModel.getTeam2().longValue() : 0, findTeam(configModel.getTeam2(), competitionSlug));
            if (map.size() == 0) {
                // No favourite knvbbeker teams and the KNVB switch is on: fall back to the
                // eredivisie and jupilerleague favourites that also play in the knvbbeker
                if (competitionSlug.equals("knvbbeker") && appSettings.isKnvbSwitchEnabled()) {
                    // The jupilerleague config is read first; its first slot is used only when
                    // exactly one eredivisie favourite remains.
                    RealmQuery<TeamConfigModel> tquery = realm.where(TeamConfigModel.class);
                    tquery.equalTo("league", "jupilerleague");
                    TeamConfigModel confModel = tquery.findFirst();
                    // This recursion cannot re-enter the fallback, because the fallback needs the
                    // knvbbeker slug. After filtering, eredList holds 0, 1 or 2 eredivisie
                    // favourites that are also in the knvbbeker table.
                    Map<Long, TeamModel> eredList = getTeamsByLeague("eredivisie");
                    removeNonKnvbbekerTeams(eredList);
                    // The count decides the result. With 0, the filtered jupilerleague favourites
                    // are used. With 1, jupilerleague slot 1 is added if it is also a knvbbeker
                    // team. With 2, only eredivisie is used. Example: eredivisie favourites 10 and
                    // 20, with only 20 in the knvbbeker table, gives case 1, so 20 plus that
                    // jupilerleague team.
                    switch (eredList.size()) {
                        case 0:
                            Map<Long, TeamModel> jupilerTeams = getTeamsByLeague("jupilerleague");
                            removeNonKnvbbekerTeams(jupilerTeams); //clear out nonKNVB
                            Timber.d("map JP size '%s'", jupilerTeams.size());
                            map.putAll(jupilerTeams);
                            break;
                        case 1:
                            map.putAll(eredList);
                            // confModel is the jupilerleague config row, absent until a
                            // jupilerleague selection is stored.
                            if (confModel != null && confModel.getTeam1() != null) {
                                // Looks the jupilerleague team up by id in its own table, then
                                // keeps it only if the same id exists in the knvbbeker table.
                                RealmQuery<JupilerleagueTeamModel> eQuery = realm.where(JupilerleagueTeamModel.class);
                                eQuery.equalTo("team_id", confModel.getTeam1());
                                JupilerleagueTeamModel jpTeam = eQuery.findFirst();
                                if (jpTeam != null && hasTeam(jpTeam.getTeamId(), "knvbbeker")) {
                                    map.put(jpTeam.getTeamId(), jpTeam);
                                }
                            }
                            Timber.d("map JP size '%s'", 1);

                            break;
                        case 2:
                            map.putAll(eredList);
                            Timber.d("map JP size '%s'", 2);
                    }
                    Timber.d("map Eredivisie size '%s'", eredList.size());
                }
            }
        }
        // Closes the instance opened at the top of this call; each recursive call closes its own.
        realm.close();
        return map;
    }

    /**
     * Removes, in place, every entry whose team id is not in the knvbbeker table. It uses the
     * iterator's remove so the map can shrink during the loop, and it prints each entry to
     * standard output.
     */
    public void removeNonKnvbbekerTeams(Map<Long, TeamModel> map) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            System.out.println(pair.getKey() + " = " + pair.getValue());
            // The id comes from the stored model, not the map key. An id of zero or below always
            // counts as missing.
            if (!hasTeam(((TeamModel) pair.getValue()).getTeamId(), "knvbbeker")) {
                it.remove();
            }
        }
    }

    /**
     * Get teams from remote and save them local
     */
    public Observable<TeamsResponse> fetchTeams() {
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // the Realm writes in doOnNext run there. An error is posted as a TeamUpdateEvent and
        // still reaches the subscriber. Nothing runs until the Observable is subscribed.
        return apiService.getTeamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> eventBus.post(new TeamUpdateEvent(e)))
                .doOnNext(response -> {
                    // Each competition is replaced in its own transaction on its own Realm
                    // instance: eredivisie, jupilerleague, knvbbeker, then Dutch women. If one
                    // throws, the competitions before it stay replaced.
                    if (response != null) {
                        List<EredivisieTeamModel> eredivisieTeamModelList = response.getEredivisieTeamModel();
                        Realm  realmEredivisie = Realm.getDefaultInstance();
                        realmEredivisie.executeTransaction(new EredivisieTeamTransaction(eredivisieTeamModelList));
                        realmEredivisie.close();

                        List<JupilerleagueTeamModel> jupilerleagueTeamModelList = response.getJupilerleagueTeamModel();
                        Realm realmJupilerleague = Realm.getDefaultInstance();
                        realmJupilerleague.executeTransaction(new JupilerleagueTeamTransaction(jupilerleagueTeamModelList));
                        realmJupilerleague.close();

                        List<KnvbbekerTeamModel> knvbbekerTeamModelList = response.getKnvbbekerTeamModel();
                        Realm realmKnvbbeker = Realm.getDefaultInstance();
                        realmKnvbbeker.executeTransaction(new KnvbbekerTeamTransaction(knvbbekerTeamModelList));
                        realmKnvbbeker.close();

                        List<DutchWomenLeagueTeamModel> dutchWomenLeagueTeamModels = response.getDutchWomen();
                        Realm  realmDutchWomen = Realm.getDefaultInstance();
                        realmDutchWomen.executeTransaction(new DutchWomenTeamTransaction(dutchWomenLeagueTeamModels));
                        realmDutchWomen.close();

                    }
                });
    }

    /**
     * Turns each element into a Stand field by field and emits the whole list as one item; an
     * empty input emits an empty list. An element that is not a TeamModel throws
     * ClassCastException.
     */
    public ObservableSource toStands(List localTeams) throws Exception {
        List<Stand> standModels = new ArrayList<Stand>();
        for (Object localTeam : localTeams) {
            TeamModel teamModel = (TeamModel) localTeam;

            Stand.Builder builder = new Stand.Builder();
            // Builder names differ from the getters: dt takes against, dv takes played, games
            // takes wins, position takes the ranking number.
            builder.dt(teamModel.getAgainst());
            builder.dv(teamModel.getPlayed());
            builder.logo(teamModel.getLogo());
            builder.games(teamModel.getWins());
            builder.name(teamModel.getName());
            builder.points(teamModel.getPoints());
            builder.position(teamModel.getRankingNumber());
            builder.team_id(teamModel.getTeamId());
            Stand stand = builder.build();
            standModels.add(stand);
        }
        return Observable.just(standModels);
    }

    /**
     *
     * @param competitionSlug -- name of the competition
     * @param field -- name of the field we want our teams to be sorted by
     * @return sorted list of teams depending on the competition and the given field
     */
    public Observable<List<TeamModel>> getTeamsSorted(String competitionSlug, String field){
        // This numbering differs from findTeam and hasTeam: jupilerleague is 1 and knvbbeker is 2.
        int leagueNum = -1;
        // The Realm stays open until the stream completes, fails or is disposed, where
        // doOnComplete, the closer or doOnDispose closes it.
        Realm  realm = Realm.getDefaultInstance();
        // determine the given league form the competitionSlug
        switch (competitionSlug) {
            case "eredivisie":
                leagueNum = 0;
                break;
            case "jupilerleague":
                leagueNum = 1;
                break;
            case "knvbbeker":
                leagueNum = 2;
                break;
            case "dutchwomen":
                leagueNum = 3;
                break;
            default:
                break;
        }
        // Each case runs an async query on that competition's table, sorted ascending by field;
        // field must name a field of that model.
        switch (leagueNum){
            // The filter skips the not-yet-loaded result that findAllAsync first emits. Each later
            // change to the table emits a fresh list for as long as the subscription lasts.
            case 0:
                // EREDIVISIE
                return realm.where(EredivisieTeamModel.class)
                        .findAllAsync()
                        .sort(field, Sort.ASCENDING)
                        .asFlowable()
                        .toObservable()
                        .filter(f -> f.isLoaded())
                        .flatMap(f -> {
                            // Copies the whole result into a list typed as TeamModel, so an empty
                            // table emits an empty list. The items are still managed objects,
                            // readable only while this Realm is open.
                            List<TeamModel> teamModels = new ArrayList<TeamModel>();
                            if(!f.isEmpty()){
                                teamModels.addAll(f.subList(0,f.size()));
                            }
                            return Observable.just(teamModels);
                        })
                        .doOnComplete(() -> realm.close())
                        .doOnError(new EredivisieRealmCloser(realm))
                        .doOnDispose(realm::close);
            // Jupilerleague: the same pipeline as case 0, with its own error closer.
            case 1:
                // JUPILERLEAGUE
                return realm.where(JupilerleagueTeamModel.class)
                        .findAllAsync()
                        .sort(field, Sort.ASCENDING)
                        .asFlowable()
                        .toObservable()
                        .filter(f -> f.isLoaded())
                        .flatMap(f2 -> {
                            List<TeamModel> teamModels = new ArrayList<TeamModel>();
                            if(!f2.isEmpty()){
                                teamModels.addAll(f2.subList(0,f2.size()));
                            }
                            return Observable.just(teamModels);
                        })
                        .doOnComplete(() -> realm.close())
                        .doOnError(new JupilerleagueRealmCloser(realm))
                        .doOnDispose(realm::close);


            // Knvbbeker: the same pipeline as case 0, with its own error closer.
            case 2:
                // KNVBBEKER
                return realm.where(KnvbbekerTeamModel.class)
                        .findAllAsync()
                        .sort(field, Sort.ASCENDING)
                        .asFlowable()
                        .toObservable()
                        .filter(f -> f.isLoaded())
                        .flatMap(f3 -> {
                            List<TeamModel> teamModels = new ArrayList<TeamModel>();
                            if (!f3.isEmpty()){
                                teamModels.addAll(f3.subList(0, f3.size()));
                            }
                            return Observable.just(teamModels);
                        })
                        .doOnComplete(() -> realm.close())
                        .doOnError(new KnvbbekerRealmCloser(realm))
                        .doOnDispose(realm::close);
            // Dutch women: the same pipeline as case 0, with its own error closer.
            case 3:
                // DUTCHWOMEN
                return realm.where(DutchWomenLeagueTeamModel.class)
                        .findAllAsync()
                        .sort(field, Sort.ASCENDING)
                        .asFlowable()
                        .toObservable()
                        .filter(f4 -> f4.isLoaded())
                        .flatMap(f5 -> {
                            List<TeamModel> teamModels = new ArrayList<TeamModel>();
                            if (!f5.isEmpty()){
                                teamModels.addAll(f5.subList(0,f5.size()));
                            }
                            return Observable.just(teamModels);
                        })
                        .doOnComplete(() -> realm.close())
                        .doOnError(new DutchWomenRealmCloser(realm))
                        .doOnDispose(realm::close);
            // Unknown slug: the Realm is closed at once and the empty Observable below completes
            // without emitting.
            default:
                realm.close();
            break;
        }
        return Observable.empty();
    }

}
