/*
 * LinearLayout that draws its content scaled around its own centre; the pager adapter changes the
 * scale while pages scroll.
 */
package com.briberel.goalalert.ui.sharing;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScaleLayout extends LinearLayout {

    private float scale = 1.0f;

    public ScaleLayout(Context context) {
        super(context);
    }

    public void setIndex(int index) {

    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Enables onDraw, which a LinearLayout skips by default, and then asks for a redraw with
        // the new factor.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = this.getWidth();
        int h = this.getHeight();

        // Scales around the view's centre, so with scale 0.7 a 200 by 100 view is drawn at 140 by
        // 70 and stays centred at 100, 50.
        canvas.scale(scale, scale, w / 2, h / 2);
        super.onDraw(canvas);
    }
}
