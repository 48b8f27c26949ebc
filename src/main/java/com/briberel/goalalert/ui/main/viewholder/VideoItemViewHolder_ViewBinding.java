/*
 * Fills a VideoItemViewHolder's fields from its row view by resource id, as ButterKnife.bind does
 * for that class. Every view is required except the left footer title.
 */
package com.briberel.goalalert.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

public class VideoItemViewHolder_ViewBinding implements Unbinder
{
    @UiThread
    public VideoItemViewHolder_ViewBinding(VideoItemViewHolder target, View source)
    {
        // Each required lookup fails with an error naming the field if the id is missing or the
        // view has another type.
        target.headerLeftTitleTextView = Utils.findRequiredViewAsType(source, R.id.h_left_title, "field 'headerLeftTitleTextView'", TextView.class);
        target.headerRightTitleTextView = Utils.findRequiredViewAsType(source, R.id.h_right_title, "field 'headerRightTitleTextView'", TextView.class);
        target.mPlayer= Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayer'", GoalVideoPlayer.class);

        // The footer title is optional in the layout
        View view = source.findViewById(R.id.f_left_title);
        // castView accepts a null view, so a layout without f_left_title leaves this field null.
        target.footerLeftTitleTextView = Utils.castView(view, R.id.f_left_title, "field 'footerLeftTitleTextView'", TextView.class);
        target.footerRightTitleTextView = Utils.findRequiredViewAsType(source, R.id.f_right_title, "field 'footerRightTitleTextView'", TextView.class);
    }

    /**
     * Nothing is released, and the fields are not cleared.
     */
    @Override
    public void unbind()
    {
    }
}
