package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for Google Cast's CastButtonFactory: no cast device is ever found, so the cast button,
 * a menu item or a view, is set up hidden.
 */
public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("No menu item with id " + menuResourceId);
        }
        item.setVisible(false);
        return item;
    }

    public static void setUpMediaRouteButton(Context context, View button) {
        // Any view is hidden here, while Cast's overload takes a MediaRouteButton.
        button.setVisibility(View.GONE);
    }
}
