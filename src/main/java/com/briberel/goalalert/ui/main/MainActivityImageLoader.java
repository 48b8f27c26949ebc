package com.briberel.goalalert.ui.main;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import d.e.c.n.a;

/**
 * Loads drawer images through MainActivity's imageLoader.
 */
class MainActivityImageLoader extends a {

    final MainActivity mainActivity;

    MainActivityImageLoader(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(ImageView imageView, Uri uri, Drawable defaultDrawable) {
        // defaultDrawable is ignored; no placeholder is passed on.
        mainActivity.imageLoader.a(uri).a(imageView, null);
    }

    @Override
    public void a(ImageView imageView) {
        mainActivity.imageLoader.a(imageView);
    }

}
