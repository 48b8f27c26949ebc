/*
 * Extends the row holder with the badge container, badge text and arrow views, and gives the arrow
 * a small expand-more icon that ExpandableDrawerItem recolors and rotates on each bind.
 */
package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.main.drawerItems.DrawerViewHolder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;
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
        IconicsImageView iconicsImageView = arrowView;
        // The drawable is built once per holder, so a reused row only has its color and rotation
        // changed in bindView.
        IconicsDrawable iconicsDrawable = new IconicsDrawable(view.getContext(), MaterialDrawerFont.Icon.mdf_expand_more);
        // The icon is 16dp with 2dp padding inside that size.
        iconicsDrawable.sizeDp(16);
        iconicsDrawable.paddingDp(2);
        // Black is only the starting color: bindView replaces it with the item's icon color.
        iconicsDrawable.color(Color.BLACK);
        iconicsImageView.setIcon(iconicsDrawable);
    }
}
