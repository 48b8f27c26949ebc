/*
 * Binds the header's layout views to NotificationHeaderView's fields and wires its click handlers;
 * findRequiredView fails if an id is absent from the inflated layout. Tapping a team row flips
 * that row's checkbox, so it takes the same path as tapping the box itself. Tapping the footer
 * calls onFooterClicked.
 */
package com.briberel.goalalert.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class NotificationHeaderView_ViewBinding implements Unbinder {
  public NotificationHeaderView_ViewBinding(NotificationHeaderView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.team1_layout, "field 'mTeam1Layout' and method 'onTeam1Click'");
    target.mTeam1Layout = Utils.castView(view, R.id.team1_layout, "field 'mTeam1Layout'", LinearLayout.class);
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession. The row's
    // click calls setChecked, which fires onCheckedChanged only while a check listener is
    // attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mTeam1Checkbox.setChecked(!target.mTeam1Checkbox.isChecked());
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_layout, "field 'mTeam2Layout' and method 'onTeam2Click'");
    target.mTeam2Layout = Utils.castView(view, R.id.team2_layout, "field 'mTeam2Layout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mTeam2Checkbox.setChecked(!target.mTeam2Checkbox.isChecked());
      }
    });
    // Titles and checkboxes are bound after the row listeners are set, which works because those
    // listeners read the fields only when clicked.
    target.mTeam1Title = Utils.findRequiredViewAsType(source, R.id.team_1_drawer_title_tv, "field 'mTeam1Title'", TextView.class);
    target.mTeam2Title = Utils.findRequiredViewAsType(source, R.id.team_2_drawer_title_tv, "field 'mTeam2Title'", TextView.class);
    target.mTeam1Checkbox = Utils.findRequiredViewAsType(source, R.id.team_1_drawer_checkbox, "field 'mTeam1Checkbox'", CheckBox.class);
    target.mTeam2Checkbox = Utils.findRequiredViewAsType(source, R.id.team_2_drawer_checkbox, "field 'mTeam2Checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.footer_layout, "method 'onFooterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
