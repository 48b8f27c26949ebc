/*
 * Wires DetailMatchActivity's view fields from the inflated tree by id, throwing when a required
 * view is missing or has the wrong type, and hooks the banner image's clicks to onBannerView.
 */
package com.briberel.goalalert.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.briberel.goalalert.R;

public class DetailMatchActivity_ViewBinding implements Unbinder {


  /**
   * Runs from ButterKnife.bind in onCreate, after setContentView, so every id must exist in the
   * activity's layout.
   */
  public DetailMatchActivity_ViewBinding(DetailMatchActivity target,
                                         View source) {
    target.matchDateTextView = Utils.findRequiredViewAsType(source, R.id.matchDateTextView, "field 'matchDateTextView'", TextView.class);
    target.matchScoreTextView = Utils.findRequiredViewAsType(source, R.id.matchScoreTextView, "field 'matchScoreTextView'", TextView.class);
    target.matchLikesTextView = Utils.findRequiredViewAsType(source, R.id.matchLikesTextView, "field 'matchLikesTextView'", TextView.class);
    target.firstTeamLogoImageView = Utils.findRequiredViewAsType(source, R.id.firstTeamLogoImageView, "field 'firstTeamLogoImageView'", ImageView.class);
    target.secondTeamLogoImageView = Utils.findRequiredViewAsType(source, R.id.secondTeamLogoImageView, "field 'secondTeamLogoImageView'", ImageView.class);
    target.secondTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.secondTeamNameTextView, "field 'secondTeamNameTextView'", TextView.class);
    target.firstTeamNameTextView = Utils.findRequiredViewAsType(source, R.id.firstTeamNameTextView, "field 'firstTeamNameTextView'", TextView.class);
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.ripple, "field 'rippleView'", MaterialRippleLayout.class);
    // The card is kept as a plain View, so no type check is made.
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
    View view;
    // The banner is looked up once as a plain View so that the same view gets both the cast field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.banner_view, "field 'mBannerView' and method 'onBannerView'");
    target.mBannerView = Utils.castView(view, R.id.banner_view, "field 'mBannerView'", ImageView.class);
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerView();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Nothing is released on unbind; the activity keeps its view references for its whole life.
   */
  @Override
  public void unbind() {
  }
}
