/*
 * Looks up the row's three views by id and assigns them to the holder, throwing if one is missing
 * or has the wrong type.
 */
package com.briberel.goalalert.ui.baheer.view.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class BaheerViewHolder_ViewBinding implements Unbinder {
  public BaheerViewHolder_ViewBinding(BaheerViewHolder target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", CheckBox.class);
    // container is kept as a plain View, since only its click listener is used.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
  }
}
