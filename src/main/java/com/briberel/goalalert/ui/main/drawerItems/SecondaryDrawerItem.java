/*
 * A badgeable secondary drawer item that reuses the library's badgeable binding, then sets the
 * name in bold while selected, and picks its own text color: the secondary text color while
 * enabled, the hint color while disabled.
 */
package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialize.holder.ColorHolder;

import java.util.List;

/**
 * A secondary drawer item whose name is shown in bold while it is selected.
 */
public class SecondaryDrawerItem extends AbstractBadgeableDrawerItem<SecondaryDrawerItem> {
    @Override
    public void bindView(AbstractBadgeableDrawerItem.ViewHolder viewHolder, List payloads) {
        AbstractBadgeableDrawerItem.ViewHolder holder = (AbstractBadgeableDrawerItem.ViewHolder) viewHolder;
        // The library binding runs first, so the typeface set on the next line is the last one
        // applied to the name view.
        super.bindView(holder, payloads);

        // show the name in bold while selected
        ((TextView) holder.itemView.findViewById(R.id.material_drawer_name)).setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_secondary;
    }

    @Override
    public int getType() {
        // This id is the item's view type, so it must stay paired with the layout above, which has
        // to contain the material_drawer_name view that bindView looks up.
        return R.id.material_drawer_item_secondary;
    }


    /**
     * returns the textColor for the item
     */
    @Override
    protected int getColor(Context ctx) {
        int color;
        if (isEnabled()) {
            // ColorHolder.color uses the item's own text color when one is set, otherwise the
            // theme attribute, and falls back to the color resource.
            color = ColorHolder.color(getTextColor(), ctx, R.attr.material_drawer_secondary_text, R.color.material_drawer_secondary_text);
        } else {
            // Disabled rows take getDisabledTextColor() in the same order of fallbacks, ending at
            // the hint text color.
            color = ColorHolder.color(getDisabledTextColor(), ctx, R.attr.material_drawer_hint_text, R.color.material_drawer_hint_text);
        }
        return color;
    }

}
