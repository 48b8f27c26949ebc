/*
 * Holds the date TextView of a sticky schedule header, binds it with ButterKnife and sets the
 * application's light typeface.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;

public class SpeelschemaHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView dateTextView;

    public SpeelschemaHeaderViewHolder(View itemView) {
        super(itemView);
        // Must come first, since dateTextView stays null until the binding runs.
        ButterKnife.bind(this, itemView);
        dateTextView.setTypeface(GoalApplication.getLightTypeface());
        // Tags the view with its holder so code holding only the view can reach it.
        itemView.setTag(this);
    }
}
