/*
 * Fills the fragment's view fields from the inflated layout and sends bottom button clicks to
 * onBottomClick. Each findRequired call throws if the id is missing or the view has the wrong
 * type, and names the field in its message.
 */
package com.briberel.goalalert.ui.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.views.SpinnerView;

public class OnBoardingFragment_ViewBinding implements Unbinder {

    public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_chose_team,
                "field 'mTitle'", TextView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_lay,
                "field 'mBottomView'");
        // The bottom button is looked up once and used both to set the field and to attach the
        // click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.bottom_btn,
                "field 'mBottomBarBtn' and method 'onBottomClick'");
        target.mBottomBarBtn = Utils.castView(view,
                R.id.bottom_btn, "field 'mBottomBarBtn'", Button.class);
        // The debouncing listener drops rapid repeat clicks, so one tap leads to one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClick();
            }
        });
        target.mSplashSpinner = Utils.findRequiredViewAsType(source, R.id.splashSpinner_view,
                "field 'mSplashSpinner'", SpinnerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
