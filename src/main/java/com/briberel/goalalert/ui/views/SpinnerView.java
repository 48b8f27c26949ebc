/*
 * Loading indicator that inflates a layout with an animated bar image and shows or hides it on
 * demand. setSpinning(true) makes the bar visible and posts a runnable that starts the image's
 * frame animation. setSpinning(false) hides the bar and drops any start that is still queued.
 */
package com.briberel.goalalert.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briberel.goalalert.R;

public class SpinnerView extends RelativeLayout {

    public SpinnerView(Context context) {
        super(context);
        init(context);
    }

    private ImageView barImage;
    private View barLayout;

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.spinner_layout, this, true);
        barImage = (ImageView) root.findViewById(R.id.bar);
        barLayout = root.findViewById(R.id.bar_lay);
    }

    public void setSpinning(boolean isSpinning) {
        if(isSpinning) {
            // Starting is posted rather than done inline. Hiding only removes a pending start, so
            // an animation that is already running is not stopped.
            barImage.post(animationRunnable);
            barImage.setVisibility(View.VISIBLE);
            barLayout.setVisibility(View.VISIBLE);
        } else {
            barImage.removeCallbacks(animationRunnable);
            barImage.setVisibility(View.GONE);
            barLayout.setVisibility(View.GONE);
        }

    }

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // The layout must give the bar an AnimationDrawable background, and the isRunning
            // check keeps repeated calls from restarting it.
            AnimationDrawable ad = (AnimationDrawable) barImage.getBackground();
            if(!ad.isRunning()) {
                ad.start();
            }
        }
    };
}
