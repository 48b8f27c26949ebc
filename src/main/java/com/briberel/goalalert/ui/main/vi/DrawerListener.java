package com.briberel.goalalert.ui.main.vi;

import android.view.View;

import app.util.Utils;

import d.e.c.a;

/**
 * Drawer callbacks: opening pauses the host and tracks the drawer page, closing resumes the bus
 * and re-tracks the category.
 */
class DrawerListener implements a.c_2 {

    final VideoInternationalFragment fragment;

    DrawerListener(VideoInternationalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(final View v) {
        // Called for its side effects: clears subscriptions, stops playback and unregisters from
        // the bus while the drawer is open.
        fragment.getSimpleClassName();
        String trackingPageName = "notification:" + this.fragment.screenTracker.getAddConfigKey();
        l.a.a.a(trackingPageName);
        Utils.trackState(trackingPageName);
    }

    @Override
    public void b(final View v) {
        fragment.registerBus();
        l.a.a.a("onDrawerClosed");
        fragment.trackCurrentCategory();
    }

    @Override
    public void a(final View v, final float slideOffset) {

    }
}
