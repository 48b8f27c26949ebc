/*
 * Keeps the user's per-league team selection and the badge counts in the default Realm and keeps
 * them in step with two remote services. Reads open a Realm for each call and filter
 * TeamConfigModel rows by their "league" string. The has...Matches and has...MatchBetween checks
 * count the matching rows of one league. Uploads gather the stored rows of "eredivisie",
 * "jupilerleague", "knvbbeker" and "dutchwomen", convert them with toUserTeamConfigs, and send
 * them through kpnService. Every reply from kpnService passes through saveUserConfig, which
 * replaces all stored selection and badge rows. syncTeamConfig copies league setup from cdnService
 * into teamConfigStore, and network streams subscribe on the io scheduler and deliver on the
 * Android main thread.
 */
package com.briberel.goalalert.data.league;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.BadgeUpdateEvent;
import com.briberel.goalalert.data.local.BadgeModel;
import com.briberel.goalalert.data.local.TeamConfigModel;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.ConfigModel;
import com.briberel.goalalert.data.model.SettingConfig;
import com.briberel.goalalert.data.model.TeamConfig;
import com.briberel.goalalert.data.model.UserConfigModel;
import com.briberel.goalalert.data.model.UserTeamConfig;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.repository.settings.NotificationConfig;
import com.briberel.goalalert.data.sync.league.RealmCloseErrorHandler;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.support.NotificationChannels;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigRepository implements NotificationConfig {

    private final ApiKPNService kpnService;
    private final ApiCDNService cdnService;
    private final EventBus eventBus;
    /**
     * Holds per-league setup written by syncTeamConfig and supplies the current league that
     * setTeamMuted filters on.
     */
    private final UserPreferences teamConfigStore;
    /**
     * Asked to refresh channels, with this repository passed in, after saveUserConfig stores a
     * non-empty selection.
     */
    private final NotificationChannels userConfigManager;

    @Inject
    public ConfigRepository(ApiKPNService kpnService, ApiCDNService cdnService, EventBus eventBus,
                            UserPreferences teamConfigStore, NotificationChannels userConfigManager, Gson gson) {
        this.kpnService = kpnService;
        this.cdnService = cdnService;
        this.teamConfigStore = teamConfigStore;
        this.eventBus = eventBus;
        this.userConfigManager = userConfigManager;
    }

    /**
     * Falls back to "0" when the league has no badge row or its count is null or empty, since
     * TextUtils.isEmpty covers both. For example, a row holding "" gives "0", and a row holding
     * "3" gives "3".
     */
    public String getBadgeCount(String league) {
        Realm realm = Realm.getDefaultInstance();
        BadgeModel badges = realm.where(BadgeModel.class).equalTo("league", league).findFirst();
        if (badges != null && !TextUtils.isEmpty(badges.getBadgeCount())) {
            return badges.getBadgeCount();
        } else {
            return "0";
        }
    }

    /**
     * Returns the first managed row for the league, or null when there is none. The Realm is left
     * open, so callers such as uploadTeamSelection can still read the returned managed object.
     */
    public TeamConfigModel getTeamConfig(String league) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(TeamConfigModel.class).equalTo("league", league).findFirst();
    }

    /**
     * Does the same lookup but converts the row to a plain UserTeamConfig, so the result is null
     * when the league has no row.
     */
    public UserTeamConfig getUserTeamConfig(String league) {
        Realm realm = Realm.getDefaultInstance();
        return toUserTeamConfig(realm.where(TeamConfigModel.class).equalTo("league", league).findFirst());
    }

    /**
     * Maps a league key to its has...Matches check. "dutchwomen" and any other key fall to the
     * default and count as not empty. A null key throws NullPointerException, because a switch on
     * a null String does.
     */
    public boolean isLeagueEmpty(String league) {
        switch (league) {
            case "jupilerleague":
                return !hasJupilerMatches();
            case "eredivisie":
                return !hasEredivisieMatches();
            case "knvbbeker":
                return !hasKnvbbekerMatches();
            default:
                return false;
        }
    }

    /**
     * Counts rows whose team1 or team2 is set. A row with both slots null, as saveTeamSelection
     * stores for an empty list, does not count. The Realm can be closed right away because only
     * the int leaves the query.
     */
    public boolean hasEredivisieMatches() {
        Realm realm = Realm.getDefaultInstance();
        int sizeEredivisie = realm.where(TeamConfigModel.class).
                equalTo("league", "eredivisie").
                beginGroup().
                isNotNull("team1").
                or().
                isNotNull("team2").
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeEredivisie '%s'",  sizeEredivisie);
        return sizeEredivisie > 0;
    }

    /**
     * Uses the same slot rule as hasEredivisieMatches, for "jupilerleague".
     */
    public boolean hasJupilerMatches() {
        Realm realm = Realm.getDefaultInstance();
        int sizeJP = realm.where(TeamConfigModel.class).
                equalTo("league", "jupilerleague").
                beginGroup().
                isNotNull("team1").
                or().
                isNotNull("team2").
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeJP '%s'",  sizeJP);
        return sizeJP > 0;
    }

    /**
     * Uses the same slot rule as hasEredivisieMatches, for "knvbbeker".
     */
    public boolean hasKnvbbekerMatches() {
        Realm realm = Realm.getDefaultInstance();
        int sizeKNV = realm.where(TeamConfigModel.class).
                equalTo("league", "knvbbeker").
                beginGroup().
                isNotNull("team1").
                or().
                isNotNull("team2").
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeKNV '%s'",  sizeKNV);
        return sizeKNV > 0;
    }

    /**
     * getTeamConfig gives null for a league with no row, and toUserTeamConfigs drops nulls. So
     * with only "eredivisie" and "knvbbeker" stored, the list sent under "teamselection" has two
     * entries. The reply then overwrites local rows through saveUserConfig on the main thread.
     */
    public Observable<UserConfigModel> uploadTeamSelection() {
        HashMap<String, Object> requestBody = new HashMap<>();
        List<TeamConfigModel> body = new ArrayList<>();
        body.add(getTeamConfig("eredivisie"));
        body.add(getTeamConfig("jupilerleague"));
        body.add(getTeamConfig("knvbbeker"));
        body.add(getTeamConfig("dutchwomen"));
        requestBody.put("teamselection", toUserTeamConfigs(body));
        return kpnService.updateUserConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SaveModel -> saveUserConfig(SaveModel))
                .doOnError(error -> Timber.e("updateUserConfig '%s'", error.toString()));
    }

    /**
     * Emits the selection rows of the four known leagues each time the loaded result changes; the
     * Realm is closed when the stream completes, fails or is disposed.
     */
    public Observable<List<UserTeamConfig>> getAllTeamConfigs() {
        // The Realm stays open for the whole stream, because the async results are live and emit
        // again on each change only while their Realm is open.
        final Realm realm = Realm.getDefaultInstance();
        return realm.where(TeamConfigModel.class)
                .beginGroup()
                .equalTo("league", "eredivisie")
                .or()
                .equalTo("league", "jupilerleague")
                .or()
                .equalTo("league", "knvbbeker")
                .or()
                .equalTo("league", "dutchwomen")
                .endGroup()
                .findAllAsync()
                .asFlowable()
                .toObservable()
                .filter(RealmResults::isLoaded)
                .flatMap(teamConfigModelCopy -> {
                    List<UserTeamConfig> modelDemo = new ArrayList<>();
                    // subList over the full results is copied by toUserTeamConfigs into
                    // builder-made objects. The emitted list therefore holds no managed rows and
                    // can outlive the Realm.
                    modelDemo.addAll(toUserTeamConfigs(teamConfigModelCopy.subList(0, teamConfigModelCopy.size())));
                    return Observable.just(modelDemo);
                })
                .doOnComplete(() -> realm.close())
                .doOnError(error -> {
                    // An error ends the stream without a dispose call, so the Realm is closed here
                    // as well as on completion and dispose.
                    Timber.e("getTeamConfig '%s", error.toString());
                    realm.close();
                })
                .doOnDispose(realm::close);
    }

    /**
     * True only when no row of any league has a team set. Rows with both slots null are ignored,
     * so a table holding only emptied selections still counts as empty.
     */
    public boolean isTeamConfigEmpty() {
        final Realm realm = Realm.getDefaultInstance();
        final int sizeAll = realm.where(TeamConfigModel.class)
                .beginGroup().isNotNull("team1")
                .or().isNotNull("team2")
                .endGroup().findAll().size();
        realm.close();
        Timber.d("sizeAll '%s'",  sizeAll);
        return sizeAll == 0;
    }

    /**
     * True when the knvbbeker row holds either id in either slot, so argument order does not
     * matter. For example, with team1=5 and team2 null stored, a call with (7, 5) matches team1 ==
     * 5 and returns true.
     */
    public boolean hasKnvbbekerMatchBetween(long team1, long team2) {
        final Realm realm = Realm.getDefaultInstance();
        int sizeKNV = realm.where(TeamConfigModel.class).
                equalTo("league", "knvbbeker").
                beginGroup().
                equalTo("team1", team1).or().equalTo("team1", team2).or().
                equalTo("team2", team1).or().equalTo("team2", team2).
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeKNV '%s'",  sizeKNV);
        return sizeKNV > 0;
    }

    /**
     * Uses the same either-id, either-slot rule, for "dutchwomen".
     */
    public boolean hasDutchWomenMatchBetween(long team1, long team2) {
        final Realm realm = Realm.getDefaultInstance();
        int sizeKNV = realm.where(TeamConfigModel.class).
                equalTo("league", "dutchwomen").
                beginGroup().
                equalTo("team1", team1).or().equalTo("team1", team2).or().
                equalTo("team2", team1).or().equalTo("team2", team2).
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeKNV '%s'",  sizeKNV);
        return sizeKNV > 0;
    }

    /**
     * Uses the same either-id, either-slot rule, for "eredivisie".
     */
    public boolean hasEredivisieMatchBetween(long team1, long team2) {
        final Realm realm = Realm.getDefaultInstance();
        int sizeKNV = realm.where(TeamConfigModel.class).
                equalTo("league", "eredivisie").
                beginGroup().
                equalTo("team1", team1).or().equalTo("team1", team2).or().
                equalTo("team2", team1).or().equalTo("team2", team2).
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeKNV '%s'",  sizeKNV);
        return sizeKNV > 0;
    }

    /**
     * Uses the same either-id, either-slot rule, for "jupilerleague".
     */
    public boolean hasJupilerMatchBetween(long team1, long team2) {
        final Realm realm = Realm.getDefaultInstance();
        int sizeKNV = realm.where(TeamConfigModel.class).
                equalTo("league", "jupilerleague").
                beginGroup().
                equalTo("team1", team1).or().equalTo("team1", team2).or().
                equalTo("team2", team1).or().equalTo("team2", team2).
                endGroup().
                findAll().
                size();
        realm.close();
        Timber.d("sizeKNV '%s'",  sizeKNV);
        return sizeKNV > 0;
    }

    /**
     * Each emitted config replaces all stored selection and badge rows through saveUserConfig
     * before it reaches the subscriber.
     */
    public Observable<UserConfigModel> getUserConfig() {
        return kpnService.getUserConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(model -> saveUserConfig(model))
                .doOnError(error -> Timber.e("getUserConfig error"));
    }

    /**
     * Builds one unmanaged row from the first two entries of selectedTeams and ignores any further
     * entries. A slot that is filled gets mute false, and an empty slot gets null. An empty list
     * still stores a row, with all team and mute fields null, so the league keeps a row that the
     * has...Matches checks skip.
     */
    public void saveTeamSelection(List<TeamModel> selectedTeams, final String selectedLeague, final SyncRepository.SyncListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        final TeamConfigModel config = new TeamConfigModel();
        if (selectedTeams.size() > 0) {
            TeamModel team1 = selectedTeams.get(0);
            TeamModel team2;
            if (selectedTeams.size() > 1) {
                team2 = selectedTeams.get(1);
            } else {
                team2 = null;
            }
            config.setLeague(selectedLeague);
            // The id goes through String.valueOf and then Integer.valueOf, so an id outside int
            // range throws NumberFormatException.
            config.setTeam1(team1 != null ? Integer.valueOf(String.valueOf(team1.getTeamId())) : null);
            config.setMuteTeam1(team1 != null ? false : null);
            config.setLeague(selectedLeague);
            config.setTeam2(team2 != null ? Integer.valueOf(String.valueOf(team2.getTeamId())) : null);
            config.setMuteTeam2(team2 != null ? false : null);
        } else {
            config.setTeam1(null);
            config.setTeam2(null);
            config.setLeague(selectedLeague);
            config.setMuteTeam1(null);
            config.setMuteTeam2(null);
        }
        // Replace the stored selection of this league with the new one
        realm.executeTransactionAsync(realm1 -> {
                    // Deleting and then copying inside one transaction leaves the league with
                    // exactly one row, which is what the findFirst lookups in getTeamConfig
                    // expect.
                    realm1.where(TeamConfigModel.class).equalTo("league", selectedLeague).findAll().deleteAllFromRealm();
                    realm1.copyToRealm(config);
                },
                () -> listener.onSuccess(),
                error -> {
                    Timber.e(error.toString());
                    listener.onError(error.toString());
                });
        realm.close();
    }

    /**
     * Passes the ConfigModel through unchanged after storing each league's TeamConfig found in it.
     * A league missing from the reply keeps its previously stored config.
     */
    public Observable<ConfigModel> syncTeamConfig(final String version) {
        return cdnService.checkConfig(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(configModel -> {
                    if (configModel != null) {
                        TeamConfig eredivisie = configModel.getEredivisieConfig();
                        if (eredivisie != null) {
                            teamConfigStore.saveEredivisieConfig(eredivisie);
                        }

                        TeamConfig jupiler = configModel.getJPConfig();
                        if (jupiler != null) {
                            teamConfigStore.saveJupilerConfig(jupiler);
                        }

                        TeamConfig knvbbeker = configModel.getKNVConfig();
                        if (knvbbeker != null) {
                            teamConfigStore.saveKnvbConfig(knvbbeker);
                        }

                        TeamConfig dutchwomen = configModel.getDwConfig();
                        if (dutchwomen != null) {
                            teamConfigStore.saveDutchWomenConfig(dutchwomen);
                        }

                        SettingConfig settingConfig = configModel.settingConfig;
                    }
                })
                .doOnError(error -> Timber.e(error.toString()));
    }

    /**
     * Sends the caller-built body as it is, and the reply still replaces the local rows through
     * saveUserConfig.
     */
    public Observable<UserConfigModel> uploadUserConfig(HashMap<String, Object> body) {
        return kpnService.updateUserConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SaveModel -> saveUserConfig(SaveModel))
                .doOnError(error -> Timber.e("updateUserConfig '%s'", error.toString()));
    }

    /**
     * Sends a copy of the stored selection with every filled slot muted, and does not touch local
     * rows until the reply is saved. For example, a row with team1=5 and team2 null is sent with
     * mute_team1 true, and mute_team2 keeps its stored value.
     */
    public Observable<UserConfigModel> uploadMutedTeams(boolean isChecked) {
        HashMap<String, Object> requestBody = new HashMap<>();
        List<TeamConfigModel> body = new ArrayList<>();
        body.add(getTeamConfig("eredivisie"));
        body.add(getTeamConfig("jupilerleague"));
        body.add(getTeamConfig("knvbbeker"));
        body.add(getTeamConfig("dutchwomen"));
        List<UserTeamConfig> muteBodys = new ArrayList<>();
        for (TeamConfigModel teamConfigModel : body) {
            if (teamConfigModel != null) {
                UserTeamConfig muteConfig = toUserTeamConfig(teamConfigModel);
                // Only filled slots are set to true, so an empty slot is not sent as a muted team.
                if (muteConfig.team1 != null) {
                    muteConfig.mute_team1 = true;
                }
                if (muteConfig.team2 != null) {
                    muteConfig.mute_team2 = true;
                }
                muteBodys.add(muteConfig);
            }
        }
        requestBody.put("teamselection", muteBodys);
        return kpnService.updateUserConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SaveModel -> saveUserConfig(SaveModel))
                .doOnError(error -> Timber.e("updateUserConfig '%s'", error.toString()));
    }

    /**
     * The transaction is synchronous, so the upload that follows reads the updated flag. For
     * example, homeTeam=2, id=9 and isMute=true set muteTeam2 on the current league's row whose
     * team2 is 9. If no row matches, nothing changes locally and the upload still runs.
     */
    public Observable<UserConfigModel> setTeamMuted(int homeTeam, final long id, final boolean isMute) {
        final Realm realm = Realm.getDefaultInstance();
        // homeTeam == 1 updates the first team slot, anything else the second
        realm.executeTransaction((realm1) -> {
            if (homeTeam == 1) {
                TeamConfigModel model = realm1.where(TeamConfigModel.class).
                        equalTo("league", teamConfigStore.getCurrentLeague()).
                        equalTo("team1", id).
                        findFirst();
                if (null != model) {
                    model.setMuteTeam1(isMute);
                }
            } else {
                TeamConfigModel model = realm1.where(TeamConfigModel.class).
                        equalTo("league", teamConfigStore.getCurrentLeague()).
                        equalTo("team2", id).
                        findFirst();
                if (null != model) {
                    model.setMuteTeam2(isMute);
                }
            }
        });
        // The Realm is closed before the upload, because getTeamConfig opens its own instances.
        realm.close();
        return uploadTeamSelection();
    }

    /**
     * Emits the four league keys in this fixed order and then completes.
     */
    public Observable<String> getLeagues() {
        List leagues = new ArrayList<>();
        leagues.add("eredivisie");
        leagues.add("jupilerleague");
        leagues.add("knvbbeker");
        leagues.add("dutchwomen");
        return Observable.fromIterable(leagues);
    }

    /**
     * Emits all badge rows, copied into a plain list, on each change of the loaded results; the
     * Realm is closed when the stream completes, fails or is disposed.
     */
    public Observable<List<BadgeModel>> getBadges() {
        // The Realm is held open for the stream's life, as in getAllTeamConfigs. The copied list
        // is new, but its elements are the managed rows taken from subList.
        final Realm realm = Realm.getDefaultInstance();
        return realm.where(BadgeModel.class)
                .findAllAsync()
                .asFlowable()
                .toObservable()
                .filter(RealmResults::isLoaded)
                .flatMap(badgeModels -> {
                    List<BadgeModel> modelDemo = new ArrayList<>();
                    modelDemo.addAll(badgeModels.subList(0, badgeModels.size()));
                    return Observable.just(modelDemo);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> Timber.e("getBadges '%s", error.toString()))
                .doOnComplete(() -> realm.close())
                .doOnError(new RealmCloseErrorHandler(realm))
                .doOnDispose(realm::close);
    }

    /**
     * Replaces all stored selection rows synchronously, then all badge rows asynchronously. A null
     * or empty teamSelection clears every league's selection and skips the channel refresh.
     * refreshChannels runs inside the transaction, after the new rows are copied.
     */
    private void saveUserConfig(final UserConfigModel model) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> {
                // Rows of every league are deleted first, so a league absent from the reply loses
                // its local selection.
                realm1.where(TeamConfigModel.class).findAll().deleteAllFromRealm();
                if (model.teamSelection != null && model.teamSelection.size() > 0) {
                    realm1.copyToRealm(model.teamSelection);
                    userConfigManager.refreshChannels(ConfigRepository.this);
                }
            });
        } finally {
            // The finally block closes the instance even when the transaction throws.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        final Realm realm2 = Realm.getDefaultInstance();
        try {
            // The badge write is asynchronous. Subscribers learn of the result from a
            // BadgeUpdateEvent: true on success, or one carrying the error on failure.
            realm2.executeTransactionAsync(realm1 -> {
                realm1.where(BadgeModel.class).findAll().deleteAllFromRealm();
                if (model.badge != null && model.badge.size() > 0) {
                    realm1.copyToRealm(model.badge);
                }
            }, () -> {
                Timber.d("saverBadge");
                eventBus.post(new BadgeUpdateEvent(true));
            }, error -> {
                eventBus.post(new BadgeUpdateEvent(error));
                Timber.e("saverUserConfig '%s'", error.toString());
            });
        } finally {
            if (realm2 != null && !realm2.isClosed()) {
                realm2.close();
            }
        }
    }

    /**
     * Skips null rows, so the output can be shorter than the input, and an empty input gives an
     * empty list.
     */
    public List<UserTeamConfig> toUserTeamConfigs(List<TeamConfigModel> modelDemo) {
        List<UserTeamConfig> bodyDemo = new ArrayList<>();
        for (TeamConfigModel demo : modelDemo) {
            if (demo != null) {
                bodyDemo.add(toUserTeamConfig(demo));
            }
        }
        return bodyDemo;
    }

    /**
     * Copies the five fields into a builder-made object that is detached from Realm. A null input
     * gives null.
     */
    public UserTeamConfig toUserTeamConfig(TeamConfigModel demo) {
        UserTeamConfig body = null;
        if (demo != null) {
            body = new UserTeamConfig.Builder()
                    .league(demo.getLeague())
                    .muteTeam1(demo.getMuteTeam1())
                    .muteTeam2(demo.getMuteTeam2())
                    .team1(demo.getTeam1())
                    .team2(demo.getTeam2())
                    .build();
        }
        return body;
    }
}
