package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;

/**
 * Base class of the expandable drawer items; binds the background, name, description and icon.
 */
public abstract class BaseExpandableDrawerItem<T, VH extends RecyclerView.ViewHolder> extends BaseDrawerItem<T, VH> {
    private StringHolder descriptionHolder;
    private ColorHolder descriptionStyle;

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
        viewHolder.itemView.setSelected(isSelected());

        //set the disabled state
        viewHolder.itemView.setEnabled(isEnabled());

        int color = getSelectedColor(ctx);
        // Built once and shared by name and description, so both always use the same colors.
        ColorStateList textColor = getTextColorStateList(getColor(ctx), getSelectedTextColor(ctx));
        getIconColor(ctx);
        getSelectedIconColor(ctx);

        //set the background for the item
        StateListDrawable background = DrawerUIUtils.getDrawerItemBackground(color);
        // A fresh background on every bind keeps a recycled row from carrying another item's
        // color.
        viewHolder.rootView.setBackground(background);

        //do the rebinding stuff
        com.mikepenz.materialize.holder.StringHolder.applyTo(getName(), viewHolder.nameView);
        StringHolder.applyToOrHide(descriptionHolder, viewHolder.descriptionView);
        viewHolder.nameView.setTextColor(textColor);
        ColorHolder.applyToOr(descriptionStyle, viewHolder.descriptionView, textColor);

        // set the typeface for the text in the item
        if (getTypeface() != null) {
            viewHolder.nameView.setTypeface(getTypeface());
            viewHolder.descriptionView.setTypeface(getTypeface());
        }

        //get the icon view
        ImageView iconView = viewHolder.iconView;

        // reset the image in case the view is re-used
        DrawerImageLoader.getInstance().cancelImage(iconView);
        // Cleared even when no icon is set, since the branch below then leaves the view untouched.
        viewHolder.iconView.setImageBitmap(null);

        // apply the icon, if one is set
        com.mikepenz.materialize.holder.ImageHolder icon = this.icon;
        if (icon != null && iconView != null) {
            icon.applyTo(iconView, "customUrlItem");
        }

        DrawerUIUtils.setDrawerVerticalPadding(viewHolder.rootView, level);
    }

    /**
     * Stores the icon URL into icon for bindItem. Returns this as T for chaining, so T must be the
     * subclass itself, as ExpandableDrawerItem declares.
     */
    public T withIcon(String url) {
        this.icon = new ImageHolder(url);
        return (T) this;
    }
}
