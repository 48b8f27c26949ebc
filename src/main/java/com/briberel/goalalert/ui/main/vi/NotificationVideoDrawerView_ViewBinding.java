/*
 * Wires the drawer's footer_layout view so that a click calls onFooterClicked. It goes through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.briberel.goalalert.ui.main.vi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class NotificationVideoDrawerView_ViewBinding implements Unbinder {
    public NotificationVideoDrawerView_ViewBinding(NotificationVideoDrawerView target, View source) {
        View view;
        // Throws if the inflated header has no footer_layout view.
        view = Utils.findRequiredView(source, R.id.footer_layout, "method 'onFooterClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onFooterClicked();
            }
        });
    }

    /**
     * Leaves the click listener in place.
     */
    @Override
    public void unbind() {
    }
}
