/*
 * Static helpers that build a SplashPresenter from its full dependency list. They also assign
 * dependencies directly to fields of a SplashScreenActivity or a presenter. Each setter writes
 * only its one field, with no null check.
 */
package com.briberel.goalalert.ui.splash;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.TypefaceCache;

public final class SplashPresenterFactory {
    public static SplashPresenter newSplashPresenter(Context applicationContext, ApiCDNService cdnService, ApiKPNService apiService, TeamRepository userRepository, ConfigRepository teamRepository, MatchRepository configRepository, TimeManager timeRepository, org.greenrobot.eventbus.EventBus eventBus, NotificationChannels context, UserPreferences prefs) {
        // Passes every argument through in the constructor's order, keeping its parameter names,
        // so a TeamRepository arrives as userRepository.
        return new SplashPresenter(applicationContext, cdnService, apiService, userRepository, teamRepository, configRepository, timeRepository, eventBus, context, prefs);
    }

    public static void injectTracker(SplashScreenActivity instance, NotificationChannels tracker) {
        instance.tracker = tracker;
    }
    public static void injectPreferences(SplashScreenActivity instance, UserPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectFontProvider(SplashScreenActivity instance, TypefaceCache fontProvider) {
        instance.fontProvider = fontProvider;
    }

    public static void injectPresenter(SplashScreenActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }


    /**
     * Overwrites the notification channel helper that the constructor already set.
     */
    public static void injectNotificationChannels(SplashPresenter instance, NotificationChannels context) {
        instance.context = context;
    }
}
