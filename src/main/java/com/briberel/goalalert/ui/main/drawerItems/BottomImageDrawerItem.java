/*
 * A RelativeLayout that inflates the drawer's bottom layout into itself and, when the user
 * preferences hold a non-empty bottom drawer URL, loads that image with Picasso into the layout's
 * image view.
 */
package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class BottomImageDrawerItem extends RelativeLayout {
    Picasso imageLoader;
    UserPreferences item;

    public BottomImageDrawerItem(Context context, Picasso imageLoader, UserPreferences item) {
        super(context);
        this.imageLoader = imageLoader;
        this.item = item;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.drawer_bottom_layout, this, true);
        ImageView imageView = view.findViewById(R.id.drawer_bottom_img);
        // TextUtils.isEmpty treats null and the empty string alike, so in either case no request
        // is made and the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(this.item.getBottomDrawerUrl())) {
            RequestCreator builder = imageLoader.load(this.item.getBottomDrawerUrl());
            // fit() waits until the view is measured and resizes to its bounds; centerCrop then
            // fills those bounds and crops the overflow.
            builder.fit();
            builder.centerCrop();
            builder.into(imageView, null);
        }
    }
}
