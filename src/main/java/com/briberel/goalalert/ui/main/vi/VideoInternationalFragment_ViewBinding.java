/*
 * Binds the host fragment's pager, bell image, toolbar title and tab layout to views in its
 * layout, and routes bell clicks to onBellClicked through a debouncing listener that drops rapid
 * repeat clicks. Each lookup throws if its view is missing or has another type, so the inflated
 * layout must contain all four ids.
 */
package com.briberel.goalalert.ui.main.vi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.views.CustomTabLayout;

public class VideoInternationalFragment_ViewBinding implements Unbinder {
    public VideoInternationalFragment_ViewBinding(VideoInternationalFragment target, View source) {
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'",
                ViewPager.class);
        // The bell view is looked up once and serves both the image field and the click handler.
        view = Utils.findRequiredView(source, R.id.bell_img, "field 'mNotificationImage' and method 'onBellClicked'");
        target.mNotificationImage = Utils.castView(view, R.id.bell_img, "field 'mNotificationImage'",
                ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onBellClicked();
            }
        });
        // The toolbar title is bound here before onCreateView sets its text.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'",
                TextView.class);
        target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'customTabLayout'",
                CustomTabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
