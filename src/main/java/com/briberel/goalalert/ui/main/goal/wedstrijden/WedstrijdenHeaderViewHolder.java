/*
 * Holds the header row's text view, bound through ButterKnife, and stores itself as the view's
 * tag.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class WedstrijdenHeaderViewHolder extends RecyclerView.ViewHolder {
  TextView headerTextView;
  public WedstrijdenHeaderViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
    view.setTag(this);
  }
}
