/*
 * Holds the views of one score list row, from the video player and thumbnail to the like and share
 * controls.
 */
package com.briberel.goalalert.ui.detail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.ui.video.GoalVideoPlayer;

public class ScoreItemViewHolder extends RecyclerView.ViewHolder {

    GoalVideoPlayer mPlayer;
    LinearLayout likelayout;
    public TextView footerRightTitleTextView;
    public TextView headerLeftTitleTextView;
    public TextView headerRightTitleTextView;
    public ImageView thumbImgViewBig;
    public CheckBox mCheckBox;
    public Button mShareBtn;
    TextView mLikeTitle;
    TextView mDelenTitle;
    RelativeLayout mFooterLayout;

    public ScoreItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the matching _ViewBinding class and lets it fill these fields
        // from itemView, so they stay null until the constructor reaches this call.
        ButterKnife.bind(this, itemView);
    }
}
