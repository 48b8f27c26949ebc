/*
 * Holds the time, team name and divider TextViews of one schedule row, binds them with
 * ButterKnife, and tags the row view with the holder.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class SpeelschemaItemViewHolder extends RecyclerView.ViewHolder {

    TextView matchTimeTextView;

    TextView teamOneNameTextView;

    TextView teamTwoNameTextView;

    TextView teamTextDividerTextView;

    /**
     * Hides RecyclerView.ViewHolder's own itemView field; the constructor sets both to the same
     * view.
     */
    View itemView;

    public SpeelschemaItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
