/*
 * Fills a WedstrijdenViewHolder's fields by looking up each id inside the row view. Every lookup
 * is required, so a layout missing any of these ids fails with an error naming the field, and the
 * typed lookups also check each view's class.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.briberel.goalalert.R;

public class WedstrijdenViewHolder_ViewBinding implements Unbinder {
    public WedstrijdenViewHolder_ViewBinding(WedstrijdenViewHolder viewHolder, View view) {
        viewHolder.matchDateTextView = Utils.findRequiredViewAsType(view, R.id.matchDateTextView, "field 'matchDateTextView'", TextView.class);
        viewHolder.matchScoreTextView = Utils.findRequiredViewAsType(view, R.id.matchScoreTextView, "field 'matchScoreTextView'", TextView.class);
        viewHolder.matchLikesTextView = Utils.findRequiredViewAsType(view, R.id.matchLikesTextView, "field 'matchLikesTextView'", TextView.class);
        viewHolder.firstTeamLogoImageView = Utils.findRequiredViewAsType(view, R.id.firstTeamLogoImageView, "field 'firstTeamLogoImageView'", ImageView.class);
        viewHolder.secondTeamLogoImageView = Utils.findRequiredViewAsType(view, R.id.secondTeamLogoImageView, "field 'secondTeamLogoImageView'", ImageView.class);
        viewHolder.secondTeamNameTextView = Utils.findRequiredViewAsType(view, R.id.secondTeamNameTextView, "field 'secondTeamNameTextView'", TextView.class);
        viewHolder.firstTeamNameTextView = Utils.findRequiredViewAsType(view, R.id.firstTeamNameTextView, "field 'firstTeamNameTextView'", TextView.class);
        viewHolder.rippleView = Utils.findRequiredViewAsType(view, R.id.ripple, "field 'rippleView'", MaterialRippleLayout.class);
        // The card is bound as a plain View, which lets MatchesAdapter check its type at runtime
        // and choose CardView or plain background calls.
        viewHolder.card = Utils.findRequiredView(view, R.id.card, "field 'card'");
    }

    @Override
    public void unbind() {
    }
}
