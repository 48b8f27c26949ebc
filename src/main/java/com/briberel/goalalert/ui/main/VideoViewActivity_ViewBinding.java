/*
 * ButterKnife binding for VideoViewActivity. The constructor assigns the R.id.video_view player to
 * goalVideoPlayer and routes taps on R.id.back_btn to onBackBtnClicked. The findRequired helpers
 * fail if a view is absent.
 */
package com.briberel.goalalert.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

public class VideoViewActivity_ViewBinding implements Unbinder {
    public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {


        target.goalVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'goalVideoPlayer'", GoalVideoPlayer.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClicked'");
        // The debouncing listener ignores repeated taps in quick succession. unbind clears neither
        // the field nor this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackBtnClicked();
            }

        });
    }

    @Override
    public void unbind() {
    }
}
