package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;

import d.f.a.t;
import d.f.a.x;

public class BottomImageDrawerItem extends RelativeLayout {
    t imageLoader;
    UserPreferences item;

    /**
     * The preferences are read only here, so a bottom drawer URL that changes later is not picked
     * up by this view.
     */
    public BottomImageDrawerItem(Context context, t imageLoader, UserPreferences item) {
        super(context);
        this.imageLoader = imageLoader;
        this.item = item;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.drawer_bottom_layout, this, true);
        ImageView imageView = view.findViewById(R.id.drawer_bottom_img);
        // With no URL the image view is left as inflated and no load is started.
        if (!TextUtils.isEmpty(this.item.getBottomDrawerUrl())) {
            x builder = imageLoader.a(this.item.getBottomDrawerUrl());
            builder.c();
            builder.b();
            builder.a(imageView, null);
        }
    }
}
