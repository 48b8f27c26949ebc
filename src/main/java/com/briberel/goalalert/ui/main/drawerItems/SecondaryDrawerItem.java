package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;

import java.util.List;

/**
 * A secondary drawer item whose name is shown in bold while it is selected.
 */
public class SecondaryDrawerItem extends d.e.c.m.a {
    @Override
    public void a(RecyclerView.ViewHolder viewHolder, List payloads) {
        d.e.c.m.a.b holder = (d.e.c.m.a.b) viewHolder;
        // The superclass binds first; the typeface is applied afterwards so it is not overwritten.
        super.a(holder, payloads);

        // show the name in bold while selected
        ((TextView) holder.itemView.findViewById(R.id.material_drawer_name)).setTypeface(i() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }


    @Override
    public int a() {
        return R.layout.material_drawer_item_secondary;
    }

    @Override
    public int getType() {
        return R.id.material_drawer_item_secondary;
    }


    /**
     * returns the textColor for the item
     */
    @Override
    protected int a(Context ctx) {
        int color;
        if (f()) {
            color = d.e.d.f.a.a(l(), ctx, R.attr.material_drawer_secondary_text, R.color.material_drawer_secondary_text);
        } else {
            color = d.e.d.f.a.a(j(), ctx, R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        return color;
    }

}
