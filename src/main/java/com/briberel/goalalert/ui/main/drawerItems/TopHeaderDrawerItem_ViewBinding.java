/*
 * Wires the close button in the header's layout to TopHeaderDrawerItem.onCloseButtonClicked;
 * ButterKnife.bind creates this binding when the header is built.
 */
package com.briberel.goalalert.ui.main.drawerItems;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class TopHeaderDrawerItem_ViewBinding implements Unbinder {

    public TopHeaderDrawerItem_ViewBinding(final TopHeaderDrawerItem target, View source) {
        // findRequiredView throws if the layout has no btn_close, and the quoted description names
        // the bound method in that error.
        Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
