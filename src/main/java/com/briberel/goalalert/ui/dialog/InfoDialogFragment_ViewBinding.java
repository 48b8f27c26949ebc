package com.briberel.goalalert.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.briberel.goalalert.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {

    /**
     * The image view is looked up and then null is thrown, so creating this binding always fails.
     */
    public InfoDialogFragment_ViewBinding(InfoDialogFragment target, View source) {
        ImageView imageView = c_2.b(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
