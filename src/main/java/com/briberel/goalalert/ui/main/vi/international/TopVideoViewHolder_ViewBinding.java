/*
 * Binding for TopVideoViewHolder. The constructor looks up the required video_img view in the
 * source as an ImageView, which fails if it is missing or of another type. unbind releases
 * nothing.
 */
package com.briberel.goalalert.ui.main.vi.international;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class TopVideoViewHolder_ViewBinding implements Unbinder
{
    public TopVideoViewHolder_ViewBinding(TopVideoViewHolder target, View source)
    {
        ImageView thumbImgViewBig =  Utils.findRequiredViewAsType(source, R.id.video_img, "field 'thumbImgViewBig'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind()
    {
    }
}
