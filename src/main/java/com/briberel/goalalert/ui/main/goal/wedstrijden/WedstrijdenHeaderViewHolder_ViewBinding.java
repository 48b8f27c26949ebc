/*
 * Binds the header holder's headerTextView to the view with that id in the row; the lookup fails
 * with an error naming the field when the layout lacks it.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class WedstrijdenHeaderViewHolder_ViewBinding implements Unbinder {
  public WedstrijdenHeaderViewHolder_ViewBinding(WedstrijdenHeaderViewHolder holder, View view) {
        holder.headerTextView = Utils.findRequiredViewAsType(view, R.id.headerTextView, "field 'headerTextView'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
