/*
 * Fills each view field of a ScoreItemViewHolder by looking up its id in the row view passed in;
 * the string argument names the field in the message if a lookup fails.
 */
package com.briberel.goalalert.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

public class ScoreItemViewHolder_ViewBinding implements Unbinder {
  public ScoreItemViewHolder_ViewBinding(ScoreItemViewHolder holder, View source) {
    // findRequiredViewAsType fails when the id is absent or the view has another type, so a row
    // layout must contain each of these views.
    holder.mPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayer'", GoalVideoPlayer.class);

    holder.headerLeftTitleTextView = Utils.findRequiredViewAsType(source, R.id.h_left_title, "field 'headerLeftTitleTextView'", TextView.class);

    holder.headerRightTitleTextView = Utils.findRequiredViewAsType(source, R.id.h_right_title, "field 'headerRightTitleTextView'", TextView.class);

    holder.thumbImgViewBig = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'thumbImgViewBig'", ImageView.class);

    // The checkbox alone goes through findViewById and castView, which has no required-view check,
    // so a layout without like_chbox leaves mCheckBox null instead of failing.
    holder.mCheckBox = Utils.castView(source.findViewById(R.id.like_chbox), R.id.like_chbox, "field 'mCheckBox'", CheckBox.class);

    holder.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", Button.class);

    holder.likelayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likelayout'", LinearLayout.class);

    holder.footerRightTitleTextView = Utils.findRequiredViewAsType(source, R.id.f_right_title, "field 'footerRightTitleTextView'", TextView.class);

    holder.mLikeTitle = Utils.findRequiredViewAsType(source, R.id.like_title, "field 'mLikeTitle'", TextView.class);

    holder.mDelenTitle = Utils.findRequiredViewAsType(source, R.id.delen_title, "field 'mDelenTitle'", TextView.class);

    holder.mFooterLayout = Utils.findRequiredViewAsType(source, R.id.footer_title_layout, "field 'mFooterLayout'", RelativeLayout.class);

    }

  @Override
  public void unbind() {

  }
}
