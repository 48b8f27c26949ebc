/*
 * Forwards navigation-drawer events from the main activity. Opening the drawer records a
 * "notification" tracking state named after the current league with a "_goals" suffix. Closing the
 * drawer notifies the activity's current fragment, if there is one. Sliding is ignored.
 */
package com.briberel.goalalert.ui.main;

import android.view.View;

import app.util.Utils;

import com.mikepenz.materialdrawer.Drawer;

class MainActivityClickListener implements Drawer.OnDrawerListener {

    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Utils.trackState("notification", activity.appSettings.getCurrentLeague() + "_goals", null);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // getCurrentFragment is called once for the null test and again for the call, so both
        // calls must return the same fragment.
        if (activity.getCurrentFragment() != null) activity.getCurrentFragment().onDrawerClosed();
    }

}
