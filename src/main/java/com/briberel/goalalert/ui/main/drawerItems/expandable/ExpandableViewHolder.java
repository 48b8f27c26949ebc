package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.main.drawerItems.DrawerViewHolder;
import com.mikepenz.iconics.view.IconicsImageView;

public class ExpandableViewHolder extends DrawerViewHolder {
    public View badgeContainer;
    public TextView badgeText;
    public IconicsImageView arrowView;

    public ExpandableViewHolder(View view) {
        super(view);
        badgeContainer = view.findViewById(R.id.material_drawer_badge_container);
        badgeText = (TextView) view.findViewById(R.id.material_drawer_badge);
        arrowView = (IconicsImageView) view.findViewById(R.id.material_drawer_arrow);
        // The icon is created once per holder; ExpandableDrawerItem colors it on each bind and
        // rotates this view between 0 and 180 degrees.
        IconicsImageView iconicsImageView = arrowView;
        d.e.b.b iconicsDrawable = new d.e.b.b(view.getContext(), d.e.c.l.a.a_2.mdf_expand_more);
        iconicsDrawable.j(16);
        iconicsDrawable.g(2);
        iconicsDrawable.c(Color.BLACK);
        iconicsImageView.a(iconicsDrawable);
    }
}
