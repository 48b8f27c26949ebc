/*
 * Binds a MainFragment's views in the constructor: each required view is looked up in the source
 * tree, cast and stored on the target, and click listeners are wired for the two team titles and
 * the close icon. The close handler reads target.presenter and target.messageLayout only at click
 * time, and messageLayout is bound here before any click can arrive.
 */
package com.briberel.goalalert.ui.main.goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.views.CustomTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    // The findRequired helpers throw IllegalStateException naming the field when the id is absent
    // from the layout, so every listed id must exist in the inflated view.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.htab_appbar, "field 'mBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.htab_collapse_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.htab_tabs, "field 'mTabLayout'", CustomTabLayout.class);
    View view;
    // The view is fetched once, then cast for the field and reused as the click target, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.team_1_title_tv, "field 'mTeamTitle1' and method 'onTeam1Click'");
    target.mTeamTitle1 = Utils.castView(view, R.id.team_1_title_tv, "field 'mTeamTitle1'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap triggers onTeam1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeam1Click();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'viewPager'", ViewPager.class);
    target.twoTabsViewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager_knv, "field 'twoTabsViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_2_title_tv, "field 'mTeamTitle2' and method 'onTeam2Click'");
    target.mTeamTitle2 = Utils.castView(view, R.id.team_2_title_tv, "field 'mTeamTitle2'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeam2Click();
      }
    });
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'mBottomBar'", LinearLayout.class);
    target.mHeaderLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mHeaderLogo'", ImageView.class);
    target.messageLayout = Utils.findRequiredView(source, R.id.messageView, "field 'messageLayout'");
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mHeaderImageView'", ImageView.class);
    // The close icon is bound only for its click; its handler reloads matches through the
    // presenter, slides the message panel up by 1000 pixels and calls hideMessageLayout when the
    // animation ends.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Refresh the matches
        target.presenter.refreshMatches();

        // animate translation y of the messageLayout view
        target.messageLayout.animate().translationY(-1000).withEndAction(() -> target.hideMessageLayout()).start();
      }
    });
  }

    /**
     * Releases nothing: fields and listeners set in the constructor stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
