package com.briberel.goalalert;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.ui.splash.SplashScreenActivity;

/**
 * Does what a new user does on a first start: opens the app and walks onboarding to the main
 * screen, choosing the given rows of each league's team list (eredivisie, jupilerleague,
 * knvbbeker).
 */
public final class NewUser {

    private NewUser() {
    }

    /**
     * Each array is one onboarding step's rows, clicked in order. Rows are child indexes, so only
     * rows laid out on screen can be chosen.
     */
    public static Activity toMainScreen(int[]... rowsPerLeague) {
        Activity onboarding = Device.follow(Device.launch(SplashScreenActivity.class, null));
        for (int[] rows : rowsPerLeague) {
            RecyclerView teams = onboarding.findViewById(R.id.recyclerView);
            for (int row : rows) {
                teams.getChildAt(row).findViewById(R.id.onboarding_root).performClick();
            }
            // The bottom button moves to the next step. settle lets the next list load before it
            // is read.
            onboarding.findViewById(R.id.bottom_btn).performClick();
            Device.settle();
        }
        return Device.follow(onboarding);
    }
}
