/*
 * View binding for the info dialog; its constructor looks up the required image view by id in the
 * source view, and unbind does nothing.
 */
package com.briberel.goalalert.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {

    public InfoDialogFragment_ViewBinding(InfoDialogFragment target, View source) {
        ImageView imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
