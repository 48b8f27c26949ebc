/*
 * Row holder for a video list item that exposes the header and footer titles and the video player
 * as public fields. ButterKnife fills these fields from the row view in the constructor.
 */
package com.briberel.goalalert.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.ui.video.GoalVideoPlayer;

public class VideoItemViewHolder extends RecyclerView.ViewHolder
{
    public TextView headerLeftTitleTextView;

    public TextView headerRightTitleTextView;

    public GoalVideoPlayer mPlayer;

    public TextView footerLeftTitleTextView;

    public TextView footerRightTitleTextView;


    public VideoItemViewHolder(View rootView)
    {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }
}
