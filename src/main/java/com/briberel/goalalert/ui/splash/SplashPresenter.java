/*
 * Drives the splash screen. A successful token update arriving on the event bus triggers a fetch
 * of the remote config for the app version. That config fills preferences with banner, league,
 * shortcut, block and setting values, then notification mute state is synced with the backend and
 * teams are fetched. The fetched state decides whether the view shows an onboarding step or the
 * presenter goes on to load team configs and sync onboarding matches. The config request and the
 * onboarding sync run on the io scheduler and report back on the main thread. Subscriptions live
 * in the inherited disposables container, which loadConfigs and loadOnboardingMatches clear first.
 */
package com.briberel.goalalert.ui.splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.briberel.goalalert.BooleanConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.events.TokenUpdateEvent;
import com.briberel.goalalert.data.local.TeamConfigModel;
import com.briberel.goalalert.data.model.AdditionalContentConfig;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.TeamConfig;
import com.briberel.goalalert.data.model.UserConfigModel;
import com.briberel.goalalert.data.model.UserTeamConfig;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;

import app.util.Utils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class SplashPresenter extends BasePresenter<SplashView> {
    private final EventBus eventBus;
    private AsyncTask<?, ?, ?> task;
    private ApiCDNService cdnService;
    private TeamRepository userRepository;
    private ConfigRepository teamRepository;
    private MatchRepository configRepository;
    private UserPreferences prefs;
    private Context appContext;
    /**
     * The notification channel helper is set by the constructor and again by field injection. It
     * is used both to find per-team channels and to reach the system notification service.
     */
    @Inject
    NotificationChannels context;

    /**
     * Only stores collaborators and logs; no request is made until checkConfig or a load method is
     * called.
     */
    @Inject
    SplashPresenter(Context applicationContext, ApiCDNService cdnService, ApiKPNService apiService,
                    TeamRepository userRepository, ConfigRepository teamRepository, MatchRepository configRepository, TimeManager timeRepository, EventBus eventBus, NotificationChannels context, UserPreferences prefs) {
        this.cdnService = cdnService;
        this.userRepository = userRepository;
        this.teamRepository = teamRepository;
        this.configRepository = configRepository;
        this.prefs = prefs;
        this.context = context;
        this.appContext = applicationContext;
        this.eventBus = eventBus;
        Timber.d("SplashPresenter created");
    }

    /**
     * Reads every stored team config and hands the emitted list to loadOnboardingMatches. Clearing
     * first disposes subscriptions still held, so only this chain stays tracked. Errors are only
     * logged, so the view keeps whatever it was showing.
     */
    public void loadConfigs() {
        disposables.clear();
        disposables.add(teamRepository.getAllTeamConfigs()
                .subscribe(list -> {
                            loadOnboardingMatches(Observable.just(list));
                    },
                        throwable -> {
                            Timber.d("getConfigs ERROR '%s'", throwable.toString());
                        }));
    }

    /**
     * Builds the upload body for the user's team selection. It takes the stored configs of four
     * fixed leagues, converts them with toUserTeamConfigs and sets per-team mute flags from the
     * matching Android notification channels.
     */
    public HashMap<String, Object> buildTeamSelectionParams() {
        HashMap<String, Object> params = new HashMap<>();
        List<TeamConfigModel> teamConfigModelList = new ArrayList<>();
        teamConfigModelList.add(teamRepository.getTeamConfig("eredivisie"));
        teamConfigModelList.add(teamRepository.getTeamConfig("jupilerleague"));
        teamConfigModelList.add(teamRepository.getTeamConfig("knvbbeker"));
        teamConfigModelList.add(teamRepository.getTeamConfig("dutchwomen"));

        List<UserTeamConfig> userTeamConfigs = teamRepository.toUserTeamConfigs(teamConfigModelList);
        // mark a team as muted when its notification channel has no importance
        for (UserTeamConfig conf : userTeamConfigs) {
            // A null or non-positive id means the slot holds no team, so no channel is looked up.
            // For team1 = 12 with a channel of importance 0 (IMPORTANCE_NONE, i.e. the user
            // blocked it), mute_team1 becomes true. If findChannelById returns null, the flag
            // keeps the value toUserTeamConfigs gave it.
            if (conf.team1 != null && conf.team1 > 0) {
                NotificationChannel channel = context.findChannelById(conf.league, conf.team1);
                if (channel != null) {
                    conf.mute_team1 = channel.getImportance() == 0;
                }
            }
            if (conf.team2 != null && conf.team2 > 0) {
                NotificationChannel channel = context.findChannelById(conf.league, conf.team2);
                if (channel != null) {
                    conf.mute_team2 = channel.getImportance() == 0;
                }
            }
        }
        // The map carries one key, "teamselection", holding every converted config, muted or not.
        params.put("teamselection", userTeamConfigs);
        return params;
    }

    void refreshView() {
        getView().showLoading();
    }

    /**
     * Delivered on the main thread because attachView registered this presenter on the bus. A
     * failed token update just hides the loading indicator shown by attachView. A successful one
     * starts the config check for the running app version.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenUpated(TokenUpdateEvent event) {
        if (event.isSuccess()) {
            checkConfig(GoalApplication.versionName);
        } else {
            getView().hideLoading();
        }
    }

    /**
     * Syncs the given team configs on the io scheduler and reports on the main thread. Each
     * emitted result is only logged, errors open the onboarding error view, and completion tells
     * the view onboarding data is ready. Clearing first disposes any subscription still held in
     * the shared container.
     */
    public void loadOnboardingMatches(Observable<List<UserTeamConfig>> matchData) {
        disposables.clear();
        disposables.add(
                configRepository
                        .syncUserTeamConfigs(matchData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(config -> {
                                    Timber.d("configSize '%d'", config.size());
                                },
                                throwable -> {
                                    Timber.e("define onboarding matches loading error: '%s'", throwable.toString());
                                    // Parsing is done silently, so even an unparseable failure
                                    // yields an ErrorResponse for the view.
                                    ErrorResponse errorResponse = parseErrorSilently(appContext, throwable);
                                    getView().showOnboardingError(errorResponse);
                                },
                                () -> {
                                    Timber.d("define onboarding matches loaded");
                                    getView().onOnboardingLoaded();
                                }));
    }


    /**
     * Fetches the remote config for versionName. For an empty version it returns without a request
     * and without hiding the loading indicator.
     */
    void checkConfig(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        // doOnComplete sits upstream of subscribe, so the onNext handler below stores each emitted
        // config before the completion step starts the user-config sync. If the request fails,
        // completion never fires and only the error handler runs.
        disposables.add(
                cdnService.checkConfig(versionName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> {
                            // sync the notification settings with the backend, then load the teams
                            Observable<UserConfigModel> repos;

                            // From Android O on, and only when the app has channels, mute state is
                            // pushed to the backend. Otherwise the stored user config is just
                            // fetched.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.hasChannels()) {
                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                boolean allMute = false;
                                if (notificationManager != null) {
                                    // areNotificationsEnabled returns false when the user turned
                                    // off all of the app's notifications. allMute stays false if
                                    // the manager is null.
                                    allMute = !notificationManager.areNotificationsEnabled();
                                }
                                if (allMute) {
                                    // With everything off, teams are uploaded as muted instead of
                                    // building the per-team selection.
                                    repos = teamRepository.uploadMutedTeams(true);
                                } else {
                                    repos = teamRepository.uploadUserConfig(buildTeamSelectionParams());
                                }
                            } else {
                                repos = teamRepository.getUserConfig();
                            }
                            disposables.add(
                                    repos.flatMap(userConfig -> userRepository.fetchTeams()).subscribe(teamsResponse -> {
                                        // Funnel tracking: returning users log both start and end
                                        // of the regular load, users without team config log a
                                        // new-user start, and everyone else logs an existing-user
                                        // start.
                                        if (isViewAttached()) {
                                            if (prefs.isOnboardingComplete()) {
                                                Utils.trackFunnelState("10-loading-dl", "startapp-regular", "startapp-regular", "Start");
                                                Utils.trackFunnelState("20-loading-dl", "startapp-regular", "startapp-regular", "End");
                                            } else if (teamRepository.isTeamConfigEmpty()) {
                                                Utils.trackFunnelState("10-loading-dl", "startapp-newuser", "startapp-newuser", "Start");
                                            } else if (!teamRepository.hasJupilerMatches() && !teamRepository.hasKnvbbekerMatches()) {
                                                Utils.trackFunnelState("10-loading-dl", "startapp-existing", "startapp-existing", "Start");
                                            } else {
                                                Utils.trackFunnelState("10-loading-dl", "startapp-existing", "startapp-existing", "Start");
                                            }
                                            // Routing: finished onboarding goes straight to
                                            // loadConfigs, and missing team config or no
                                            // Eredivisie matches shows step 1. Example: onboarding
                                            // not done, configs present, Eredivisie matches but no
                                            // Jupiler matches gives step 2; with Jupiler matches
                                            // too, the presenter moves on to loadConfigs.
                                            if (prefs.isOnboardingComplete()) {
                                                loadConfigs();
                                            } else if (teamRepository.isTeamConfigEmpty() || !teamRepository.hasEredivisieMatches()) {
                                                getView().showStep(1);
                                            } else {
                                                if (!teamRepository.hasJupilerMatches()) {
                                                    getView().showStep(2);
                                                } else {
                                                    loadConfigs();
                                                }
                                            }
                                        }
                                    }, throwable -> {
                                        // Failures of the sync or teams fetch reach the view with
                                        // the retry label as the dialog button.
                                        ErrorResponse errorResponse = parseErrorSilently(appContext, throwable);
                                        Timber.e("getUserTeamConfing : '%s'", throwable.toString());
                                        errorResponse.button = appContext.getString(R.string.error_dialog_500_retry_btn);
                                        getView().showError(errorResponse);
                                    })
                            );
                        })
                        .subscribe(configFile -> {
                                    // Banner values are written only when the config has a banner
                                    // block; otherwise earlier stored values remain.
                                    if (configFile.mBannerConfig != null) {
                                        prefs.setAddBannerDetailUrl(configFile.mBannerConfig.bannerdetailmatchbottom_img);
                                        prefs.setAddBannerDetailLink(configFile.mBannerConfig.bannerdetailmatchbottom_url);
                                        prefs.setAddBannerCoverflowUrl(configFile.mBannerConfig.coverflow_img);
                                        prefs.setAddBannerCoverflowLink(configFile.mBannerConfig.coverflow_url);
                                        prefs.setAddBannerCoverflowEnabled(configFile.mBannerConfig.coverflow_enabled);
                                        prefs.setAddBannerDetailEnabled(configFile.mBannerConfig.bannerdetailmatchbottom_enabled);
                                    }
                                    // Each league config is stored only when present, so an absent
                                    // league leaves its previous preferences untouched.
                                    TeamConfig eredivisieTeamConfig = configFile.getEredivisieConfig();
                                    if (eredivisieTeamConfig != null) {
                                        prefs.saveEredivisieConfig(eredivisieTeamConfig);
                                    }
                                    TeamConfig jpConfig = configFile.getJPConfig();
                                    if (jpConfig != null) {
                                        prefs.saveJupilerConfig(jpConfig);
                                    }
                                    TeamConfig knvConfig = configFile.getKNVConfig();
                                    if (knvConfig != null) {
                                        prefs.saveKnvbConfig(knvConfig);
                                    }
                                    TeamConfig dwConfig = configFile.getDwConfig();
                                    if (dwConfig != null) {
                                        prefs.saveDutchWomenConfig(dwConfig);
                                    }
                                    AdditionalContentConfig addBannerConfig = configFile.additionalContentConfig;
                                    if (addBannerConfig != null) {
                                        prefs.saveAddBannerConfig(addBannerConfig);
                                        // SDK_INT above N means API 25 or later, where
                                        // ShortcutManager exists.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                            ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
                                            if (shortcutManager != null) {
                                                // Existing dynamic shortcuts are removed first, so a
                                                // disabled additional-content config leaves no
                                                // launcher shortcut. An enabled one adds a single
                                                // shortcut "id1" that opens SplashScreenActivity
                                                // with the VideoQuickStart action.
                                                shortcutManager.removeAllDynamicShortcuts();
                                                if (configFile.additionalContentConfig.enabled) {
                                                    Intent intent = new Intent(appContext, SplashScreenActivity.class);
                                                    intent.setAction("com.briberel.goalalert.VideoQuickStart");
                                                    List<ShortcutInfo> dynamicShortcuts =
                                                            Arrays.asList(new ShortcutInfo.Builder(appContext, "id1")
                                                                    .setShortLabel(configFile.additionalContentConfig.menuText)
                                                                    .setLongLabel(configFile.additionalContentConfig.menuText)
                                                                    .setIcon(Icon.createWithResource(appContext, R.drawable.ic_kpn_gate_small))
                                                                    .setIntent(intent)
                                                                    .build());
                                                    shortcutManager.setDynamicShortcuts(dynamicShortcuts);
                                                }
                                            }
                                        }
                                    }
                                    // The blocked flag is rewritten on every config. A block that
                                    // is lifted remotely is therefore cleared from preferences on
                                    // the next successful check.
                                    if (configFile.mBlockScreenModel != null && configFile.mBlockScreenModel.isEnabled()) {
                                        prefs.setBlocked(true);
                                        getView().showBlockScreen(configFile.mBlockScreenModel);
                                    } else {
                                        prefs.setBlocked(false);
                                    }
                                    if (BooleanConstants.FALSE_VALUE) {
                                        prefs.setBlocked(true);
                                        getView().showBlockScreen(configFile.mBlockScreenModel);
                                    }
                                    // The settings are stored only when the config has them.
                                    if (configFile.settingConfig != null) {
                                    prefs.setOperators(configFile.settingConfig.providersAllowed);
                                    prefs.setRated(configFile.settingConfig.ratingEnabled);
                                    prefs.setBottomDrawerUrl(configFile.settingConfig.menuImageUrl);
                                    }
                                }
                                ,
                                throwable -> {
                                    Timber.e(throwable.toString());
                                    ErrorResponse errorResponse = parseErrorSilently(appContext, throwable);
                                    // Unlike the onboarding paths, this error is shown only while
                                    // a view is attached.
                                    if (isViewAttached()) {
                                        getView().showError(errorResponse);
                                    }
                                }));
    }


    /**
     * Registers on the event bus after the view is attached, so token update events can reach the
     * view. The loading indicator then stays up until the config flow or a failed token update
     * changes it.
     */
    @Override
    public void attachView(SplashView view) {
        super.attachView(view);
        eventBus.register(this);
        refreshView();
    }

    /**
     * Unregistering stops token events from reaching a detached view. The task is cancelled only
     * when one is set.
     */
    @Override
    public void detachView() {
        super.detachView();
        eventBus.unregister(this);
        if (this.task != null) {
            this.task.cancel(true);
        }
    }

}
