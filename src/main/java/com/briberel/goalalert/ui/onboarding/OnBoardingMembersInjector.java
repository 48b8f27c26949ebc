/*
 * Static setters that place dependencies into package-visible fields by plain assignment. This is
 * why those fields in the fragment and activity cannot be private.
 */
package com.briberel.goalalert.ui.onboarding;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;

import com.squareup.picasso.Picasso;

public final class OnBoardingMembersInjector {

    public static void injectPicasso(OnBoardingFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(OnBoardingFragment instance, OnBoardingPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserSession(OnBoardingFragment instance, UserPreferences session) {
        instance.userSession = session;
    }

    /**
     * Despite its name, this stores a ConfigRepository into the activity's configRepository field.
     */
    public static void injectNavigator(OnBoardingActivity instance, ConfigRepository prefs) {
        instance.configRepository = prefs;
    }
}
