package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;

/**
 * Base class of the custom drawer items; binds the background, name, description and icon.
 */
public abstract class BaseDrawerItem<T, VH extends RecyclerView.ViewHolder> extends com.mikepenz.materialdrawer.model.BaseDrawerItem<T, VH> {
    private StringHolder descriptionHolder;
    private ColorHolder descriptionStyle;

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
        viewHolder.itemView.setSelected(isSelected());

        int color = getSelectedColor(ctx);
        int selectedColor = getColor(ctx);
        int selectedTextColor = getSelectedTextColor(ctx);
        getIconColor(ctx);
        getSelectedIconColor(ctx);

        //set the background for the item
        StateListDrawable background = DrawerUIUtils.getDrawerItemBackground(color);
        // A fresh background is built on every bind, so a recycled row never keeps another item's
        // color.
        viewHolder.rootView.setBackground(background);

        //do the rebinding stuff
        com.mikepenz.materialize.holder.StringHolder.applyTo(getName(), viewHolder.nameView);
        StringHolder.applyToOrHide(descriptionHolder, viewHolder.descriptionView);
        viewHolder.nameView.setTextColor(getTextColorStateList(selectedColor, selectedTextColor));
        ColorHolder.applyToOr(descriptionStyle, viewHolder.descriptionView, getTextColorStateList(selectedColor, selectedTextColor));

        // set the typeface for the text in the item
        if (getTypeface() != null) {
            viewHolder.nameView.setTypeface(getTypeface());
            viewHolder.descriptionView.setTypeface(getTypeface());
        }

        //get the icon view
        ImageView iconView = viewHolder.iconView;

        // reset the image in case the view is re-used
        DrawerImageLoader.getInstance().cancelImage(iconView);
        // Also needed when this item has no icon, because the branch below then leaves the view
        // untouched.
        viewHolder.iconView.setImageBitmap(null);

        // apply the icon, if one is set
        com.mikepenz.materialize.holder.ImageHolder icon = this.icon;
        if (icon != null && iconView != null) {
            icon.applyTo(iconView, "customUrlItem");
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
     * Stores the icon URL into icon, which bindItem applies to the icon view. The unchecked cast
     * requires T to be the subclass itself, as PrimaryDrawerItem declares.
     */
    public T withIcon(String url) {
        this.icon = new ImageHolder(url);
        return (T) this;
    }

}
