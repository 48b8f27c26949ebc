/*
 * Reacts to the notification drawer opening and closing for VideoInternationalFragment. Opening
 * stops playback and event-bus delivery and reports a notification screen view. Closing
 * re-registers the bus and reports the current category again.
 */
package com.briberel.goalalert.ui.main.vi;

import android.view.View;

import app.util.Utils;

import com.mikepenz.materialdrawer.Drawer;
import timber.log.Timber;

class DrawerListener implements Drawer.OnDrawerListener {

    final VideoInternationalFragment fragment;

    DrawerListener(VideoInternationalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(final View v) {
        // Runs before tracking so that playback and bus events stop while the drawer covers the
        // pager.
        fragment.stopAndUnregisterBus();
        String trackingPageName = "notification:" + this.fragment.screenTracker.getAddConfigKey();
        Timber.d(trackingPageName);
        Utils.trackState(trackingPageName);
    }

    @Override
    public void onDrawerClosed(final View v) {
        // Registration is guarded in registerBus, so closing twice does not register twice.
        fragment.registerBus();
        Timber.d("onDrawerClosed");
        fragment.trackCurrentCategory();
    }

    @Override
    public void onDrawerSlide(final View v, final float slideOffset) {

    }
}
