package com.briberel.goalalert.ui.main;

import android.view.View;

import app.util.Utils;

import d.e.c.a;

/**
 * Drawer callbacks for MainActivity, tracking the opening and notifying the current fragment on
 * close.
 */
class MainActivityClickListener implements a.c_2 {

    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View drawerView) {
        Utils.trackState("notification", activity.appSettings.getCurrentLeague() + "_goals", null);
    }

    @Override
    public void a(View drawerView, float slideOffset) {

    }

    @Override
    public void b(View drawerView) {
        // No current fragment means nothing needs notifying.
        if (activity.getCurrentFragment() != null) activity.getCurrentFragment().onDrawerClosed();
    }

}
