/*
 * Fills the four views of a top-scorer row into a RankingViewHolder by id when ButterKnife.bind is
 * called with that holder. Each lookup throws if the id is missing or the view has another type,
 * and unbind does nothing.
 */
package com.briberel.goalalert.ui.main.goal.topScorers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class RankingAdapter$RankingViewHolder_ViewBinding implements Unbinder {

    public RankingAdapter$RankingViewHolder_ViewBinding(RankingAdapter.RankingViewHolder rankingViewHolder, View view) {
        rankingViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageview, "field 'imageView'", ImageView.class);
        rankingViewHolder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        rankingViewHolder.team = Utils.findRequiredViewAsType(view, R.id.team, "field 'team'", TextView.class);
        // The goals field reads the view with id goal.
        rankingViewHolder.goals = Utils.findRequiredViewAsType(view, R.id.goal, "field 'goals'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
