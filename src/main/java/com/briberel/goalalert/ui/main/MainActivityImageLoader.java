/*
 * Loads drawer images through the main activity's shared image loader, the Picasso instance that
 * VideoViewActivityMembersInjector.injectPicasso assigns to imageLoader. set starts a load into
 * the view without a completion callback. cancel drops any pending request for that view.
 */
package com.briberel.goalalert.ui.main;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;

class MainActivityImageLoader extends AbstractDrawerImageLoader {

    final MainActivity mainActivity;

    MainActivityImageLoader(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void set(ImageView imageView, Uri uri, Drawable defaultDrawable) {
        mainActivity.imageLoader.load(uri).into(imageView, null);
    }

    @Override
    public void cancel(ImageView imageView) {
        mainActivity.imageLoader.cancelRequest(imageView);
    }

}
