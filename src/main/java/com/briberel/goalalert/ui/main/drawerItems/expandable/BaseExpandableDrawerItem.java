package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import d.e.c.i_2;
import d.e.c.k.e_2;
import d.e.c.m.d_2;

/**
 * Base class of the expandable drawer items; binds the background, name, description and icon.
 */
public abstract class BaseExpandableDrawerItem<T, VH extends RecyclerView.ViewHolder> extends d_2<T, VH> {
    private e_2 descriptionHolder;
    private d.e.c.k.b descriptionStyle;

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    protected void bindItem(ExpandableViewHolder viewHolder) {
        //get the context
        Context ctx = viewHolder.itemView.getContext();

        //set the identifier from the drawerItem here
        viewHolder.itemView.setId(hashCode());

        //set the selected state
        viewHolder.itemView.setSelected(i());

        //set the disabled state
        viewHolder.itemView.setEnabled(f());

        int color = c(ctx);
        // Built once and shared by name and description, so both always use the same colors.
        ColorStateList textColor = a(a(ctx), e(ctx));
        b(ctx);
        d(ctx);

        //set the background for the item
        StateListDrawable background = d.e.d.c_2.a(ctx, color);
        // A fresh background on every bind keeps a recycled row from carrying another item's
        // color.
        viewHolder.rootView.setBackground(background);

        //do the rebinding stuff
        d.e.d.f.d_2.a(k(), viewHolder.nameView);
        d.e.d.f.d_2.b(descriptionHolder, viewHolder.descriptionView);
        viewHolder.nameView.setTextColor(textColor);
        d.e.d.f.a.a(descriptionStyle, viewHolder.descriptionView, textColor);

        // set the typeface for the text in the item
        if (m() != null) {
            viewHolder.nameView.setTypeface(m());
            viewHolder.descriptionView.setTypeface(m());
        }

        //get the icon view
        ImageView iconView = viewHolder.iconView;

        // reset the image in case the view is re-used
        d.e.c.n.b.a().a(iconView);
        // Cleared even when no icon is set, since the branch below then leaves the view untouched.
        viewHolder.iconView.setImageBitmap(null);

        // apply the icon, if one is set
        d.e.d.f.c_2 icon = this.h;
        if (icon != null && iconView != null) {
            icon.a(iconView, "customUrlItem");
        }

        i_2.a(viewHolder.rootView, u);
    }

    /**
     * Stores the identifier into h for bindItem. Returns this as T for chaining, so T must be the
     * subclass itself, as ExpandableDrawerItem declares.
     */
    public T withIdentifier(String identifier) {
        this.h = new d.e.c.k.d_2(identifier);
        return (T) this;
    }
}
