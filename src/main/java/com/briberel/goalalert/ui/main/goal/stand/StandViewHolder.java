/*
 * Holds the views of one standings row. The ButterKnife.bind call fills the text and logo fields
 * from the layout, and the row view itself is kept as rootView and set as its own tag.
 */
package com.briberel.goalalert.ui.main.goal.stand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class StandViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    TextView teamNameTextView;
    TextView teamPointsTextView;
    TextView teamWinsTextView;
    TextView teamDvTextView;
    TextView teamAgaintsDtTextView;
    ImageView teamLogoImageView;
    TextView teamNumberView;

    public StandViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);
        itemView.setTag(this);
    }
}
