package com.briberel.goalalert.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.briberel.goalalert.R;

/**
 * Binds the header fields and routes clicks on each team row to its checkbox and on the footer to
 * onFooterClicked.
 */
public class NotificationHeaderView_ViewBinding implements Unbinder {
  public NotificationHeaderView_ViewBinding(NotificationHeaderView target, View source) {
    View view;
    view = c_2.a(source, R.id.team1_layout, "field 'mTeam1Layout' and method 'onTeam1Click'");
    target.mTeam1Layout = c_2.a(view, R.id.team1_layout, "field 'mTeam1Layout'", LinearLayout.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        // A click on the row flips the checkbox, which then runs whatever change listener
        // refreshTeams set.
        target.mTeam1Checkbox.setChecked(!target.mTeam1Checkbox.isChecked());
      }
    });
    view = c_2.a(source, R.id.team2_layout, "field 'mTeam2Layout' and method 'onTeam2Click'");
    target.mTeam2Layout = c_2.a(view, R.id.team2_layout, "field 'mTeam2Layout'", LinearLayout.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.mTeam2Checkbox.setChecked(!target.mTeam2Checkbox.isChecked());
      }
    });
    // These fields are read inside the row click handlers, so they must be bound before any click
    // can arrive.
    target.mTeam1Title = c_2.b(source, R.id.team_1_drawer_title_tv, "field 'mTeam1Title'", TextView.class);
    target.mTeam2Title = c_2.b(source, R.id.team_2_drawer_title_tv, "field 'mTeam2Title'", TextView.class);
    target.mTeam1Checkbox = c_2.b(source, R.id.team_1_drawer_checkbox, "field 'mTeam1Checkbox'", CheckBox.class);
    target.mTeam2Checkbox = c_2.b(source, R.id.team_2_drawer_checkbox, "field 'mTeam2Checkbox'", CheckBox.class);
    view = c_2.a(source, R.id.footer_layout, "method 'onFooterClicked'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onFooterClicked();
      }
    });
  }
}
