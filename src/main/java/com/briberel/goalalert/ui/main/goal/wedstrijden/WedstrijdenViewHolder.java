/*
 * Holds the views of one match row for MatchesAdapter; ButterKnife.bind fills the fields from the
 * row layout through the matching _ViewBinding class.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

public class WedstrijdenViewHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public TextView matchDateTextView;
    public ImageView firstTeamLogoImageView;
    public TextView firstTeamNameTextView;
    public TextView secondTeamNameTextView;
    public ImageView secondTeamLogoImageView;
    public TextView matchScoreTextView;
    public TextView matchLikesTextView;
    public MaterialRippleLayout rippleView;
    public View card;

    public WedstrijdenViewHolder(View convertView) {
        super(convertView);
        // rootView is the view passed in, which MatchesAdapter makes the ripple wrapper, so it
        // receives the row's taps.
        this.rootView = convertView;
        ButterKnife.bind(this, convertView);
        // Stores the holder as the view's tag so code holding only the view can reach it.
        convertView.setTag(this);
    }
}
