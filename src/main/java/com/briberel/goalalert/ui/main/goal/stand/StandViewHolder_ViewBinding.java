/*
 * Looks up each view of a standings row by id and assigns it to the matching StandViewHolder
 * field; ButterKnife.bind runs this constructor. rootView is not set here.
 */
package com.briberel.goalalert.ui.main.goal.stand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class StandViewHolder_ViewBinding implements Unbinder {
    public StandViewHolder_ViewBinding(StandViewHolder standViewHolder, View view) {
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a renamed id fails as soon as a row is created.
        standViewHolder.teamLogoImageView = Utils.findRequiredViewAsType(view, R.id.teamLogoImageView, "field 'teamLogoImageView'", ImageView.class);
        standViewHolder.teamNameTextView = Utils.findRequiredViewAsType(view, R.id.teamNameTextView, "field 'teamNameTextView'", TextView.class);
        standViewHolder.teamWinsTextView = Utils.findRequiredViewAsType(view, R.id.teamWinsTextView, "field 'teamWinsTextView'", TextView.class);
        // teamDvTextView is bound to the teamPlayedTextView id, and teamAgaintsDtTextView is bound
        // to teamAgainstTextView.
        standViewHolder.teamDvTextView = Utils.findRequiredViewAsType(view, R.id.teamPlayedTextView, "field 'teamDvTextView'", TextView.class);
        standViewHolder.teamAgaintsDtTextView = Utils.findRequiredViewAsType(view, R.id.teamAgainstTextView, "field 'teamAgaintsDtTextView'", TextView.class);
        standViewHolder.teamPointsTextView = Utils.findRequiredViewAsType(view, R.id.teamPointsTextView, "field 'teamPointsTextView'", TextView.class);
        standViewHolder.teamNumberView = Utils.findRequiredViewAsType(view, R.id.teamNumberTextView, "field 'teamNumberView'", TextView.class);
    }

    /**
     * Leaves the holder's fields set; nothing is released.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
