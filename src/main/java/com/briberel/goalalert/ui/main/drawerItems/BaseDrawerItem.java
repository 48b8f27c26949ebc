package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;

/**
 * Base class of the custom drawer items; binds the background, name, description and icon.
 */
public abstract class BaseDrawerItem<T, VH extends RecyclerView.ViewHolder> extends d.e.c.m.d_2<T, VH> {
    private d.e.c.k.e_2 descriptionHolder;
    private d.e.c.k.b descriptionStyle;

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    protected void bindItem(DrawerViewHolder viewHolder) {
        //get the context
        Context ctx = viewHolder.itemView.getContext();

        //set the identifier from the drawerItem here
        viewHolder.itemView.setId(hashCode());

        //set the selected state
        viewHolder.itemView.setSelected(i());

        int color = c(ctx);
        int selectedColor = a(ctx);
        int selectedTextColor = e(ctx);
        b(ctx);
        d(ctx);

        //set the background for the item
        StateListDrawable background = d.e.d.c_2.a(ctx, color);
        // A fresh background is built on every bind, so a recycled row never keeps another item's
        // color.
        viewHolder.rootView.setBackground(background);

        //do the rebinding stuff
        d.e.d.f.d_2.a(k(), viewHolder.nameView);
        d.e.d.f.d_2.b(descriptionHolder, viewHolder.descriptionView);
        viewHolder.nameView.setTextColor(a(selectedColor, selectedTextColor));
        d.e.d.f.a.a(descriptionStyle, viewHolder.descriptionView, a(selectedColor, selectedTextColor));

        // set the typeface for the text in the item
        if (m() != null) {
            viewHolder.nameView.setTypeface(m());
            viewHolder.descriptionView.setTypeface(m());
        }

        //get the icon view
        ImageView iconView = viewHolder.iconView;

        // reset the image in case the view is re-used
        d.e.c.n.b.a().a(iconView);
        // Also needed when this item has no icon, because the branch below then leaves the view
        // untouched.
        viewHolder.iconView.setImageBitmap(null);

        // apply the icon, if one is set
        d.e.d.f.c_2 icon = this.h;
        if (icon != null && iconView != null) {
            icon.a(iconView, "customUrlItem");
        }

        // The vertical padding dimension is used for left and right, and top and bottom are
        // zeroed; e.g. a 16px dimension gives padding 16, 0, 16, 0.
        View v = viewHolder.rootView;
        Context context = v.getContext();
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
        int horizontalPadding = verticalPadding;
        v.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }


    /**
     * Stores the identifier into h, which bindItem applies to the icon view. The unchecked cast
     * requires T to be the subclass itself, as PrimaryDrawerItem declares.
     */
    public T withIdentifier(String identifier) {
        this.h = new d.e.c.k.d_2(identifier);
        return (T) this;
    }

}
