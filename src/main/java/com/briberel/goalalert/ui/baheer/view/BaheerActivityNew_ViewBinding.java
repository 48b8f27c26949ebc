/*
 * Wires the activity's views by id (the list, the OK button and the back button) and fails fast if
 * any id is missing from the layout.
 */
package com.briberel.goalalert.ui.baheer.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class BaheerActivityNew_ViewBinding implements Unbinder {
  public BaheerActivityNew_ViewBinding(final BaheerActivityNew target, View source) {
    target.baheerRecyclerView = Utils.findRequiredViewAsType(source, R.id.baheerRecyclerView, "field 'baheerRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the mOkBtn field and its click handler.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'mOkBtn' and method 'onSendButtonClicked'");
    target.mOkBtn = Utils.castView(view, R.id.buttonOk, "field 'mOkBtn'", Button.class);
    // The debouncing listener drops further clicks until the main thread has run the previous
    // click's reset post, so a quick double tap calls onSendButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
