/*
 * Holds the root view and the name, description and icon views of one drawer row, looked up once
 * by id so that bindItem in BaseDrawerItem can fill them on each bind.
 */
package com.briberel.goalalert.ui.main.drawerItems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;

public class DrawerViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView nameView;
    public TextView descriptionView;
    public ImageView iconView;

    public DrawerViewHolder(View view) {
        super(view);
        this.rootView = view;
        // Each lookup returns null if the row's layout has no view with that id, and the casts
        // assume the matching widget types.
        this.nameView = (TextView) view.findViewById(R.id.material_drawer_name);
        this.descriptionView = (TextView) view.findViewById(R.id.material_drawer_description);
        this.iconView = (ImageView) view.findViewById(R.id.material_drawer_icon);
    }
}
