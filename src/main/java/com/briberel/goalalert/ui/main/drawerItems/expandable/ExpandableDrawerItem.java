package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.briberel.goalalert.R;
import com.mikepenz.iconics.view.IconicsImageView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.ColorfulBadgeable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.List;

/**
 * Expandable drawer item with a badge and an arrow that rotates when the item is expanded or collapsed.
 */
public class ExpandableDrawerItem extends BaseExpandableDrawerItem<ExpandableDrawerItem, ExpandableViewHolder> implements ColorfulBadgeable<ExpandableDrawerItem> {
    protected StringHolder nameHolder;
    protected ColorHolder icon;
    /**
     * Arrow angles in degrees: 0 when collapsed, 180 when expanded. Both the click animation and
     * bind read them, so they stay in step.
     */
    protected int collapsedRotation = 0;
    protected int expandedRotation = 180;
    protected BadgeStyle badgeStyle = new BadgeStyle();
    private Drawer.OnDrawerItemClickListener nestedClickListener;
    /**
     * Click handler returned by getOnDrawerItemClickListener(). It animates the arrow, then
     * defers to nestedClickListener, and returns false while none is set.
     */
    private Drawer.OnDrawerItemClickListener expandListener = new Drawer.OnDrawerItemClickListener() {
        @Override
        public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
            // Nothing is animated without a row view or for items that cannot expand.
            if (v != null && drawerItem instanceof AbstractDrawerItem) {
                AbstractDrawerItem expandable = (AbstractDrawerItem) drawerItem;

                //if this item has subItems (can expand / collapse) handle the animation
                if (expandable.isEnabled() && expandable.getSubItems() != null) {
                    // Follows isExpanded(), the same flag bind uses to pick the angle, so the animation and
                    // a later rebind end at the same position.
                    if (expandable.isExpanded()) {
                        ViewPropertyAnimatorCompat animator = ViewCompat.animate(v.findViewById(R.id.material_drawer_arrow));
                        animator.rotation(expandedRotation);
                        animator.start();
                    } else {
                        ViewPropertyAnimatorCompat animator = ViewCompat.animate(v.findViewById(R.id.material_drawer_arrow));
                        animator.rotation(collapsedRotation);
                        animator.start();
                    }
                }
            }

            return nestedClickListener != null && nestedClickListener.onItemClick(v, position, drawerItem);
        }
    };

    @Override
    public ExpandableViewHolder getViewHolder(View v) {
        return new ExpandableItemFactory().create(v);
    }

    /**
     * sets the text to be shown in the badge
     */
    public ExpandableDrawerItem withBadge(String name) {
        // The text is bound into the badge view on every bind.
        this.nameHolder = new StringHolder(name);
        return this;
    }

    @Override
    public Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener() {
        return expandListener;
    }

    /**
     * define the styling of the badge
     */
    public ExpandableDrawerItem withBadgeStyle(BadgeStyle style) {
        this.badgeStyle = style;
        return this;
    }

    public void onPostBindView(IDrawerItem drawerItem, View view) {
        TextView textView = view.findViewById(R.id.material_drawer_name);
        // The drawerItem argument is not read; the typeface comes from this item's isSelected().
        textView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * binds the data to this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    @Override
    public void bindView(ExpandableViewHolder viewHolder, List payloads) {
        // The row is tagged with this item so code holding only the view can get back to it.
        viewHolder.itemView.setTag(this);
        Context ctx = viewHolder.itemView.getContext();

        // bind the basic view parts defined in the base drawerItem
        bindItem(viewHolder);

        // bind the badge
        StringHolder.applyToOrHide(nameHolder, viewHolder.badgeText);

        // Styled even when no text is set; unlike PrimaryDrawerItem, the container below is always
        // shown.
        badgeStyle.style(viewHolder.badgeText, getTextColorStateList(getColor(ctx), getSelectedTextColor(ctx)));

        viewHolder.badgeContainer.setVisibility(View.VISIBLE);


        if (getTypeface() != null) {
            viewHolder.badgeText.setTypeface(getTypeface());
        }
        viewHolder.nameView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // color the arrow
        viewHolder.arrowView.getIcon().color(icon != null ? icon.color(ctx) : getIconColor(ctx));


        //reset potential old animations
        viewHolder.arrowView.clearAnimation();

        //get the arrow view
        IconicsImageView arrow = viewHolder.arrowView;

        //rotate the arrow according to the expanded state
        if (!isExpanded()) {
            // Set without animation, using the same angles as expandListener, so a recycled row
            // shows this item's state at once.
            ViewCompat.setRotation(arrow, collapsedRotation);
        } else {
            ViewCompat.setRotation(arrow, expandedRotation);
        }

        // apply the name typeface after binding
        onPostBindView(this, viewHolder.itemView);


    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_custom_expandable_drawer_item;
    }

    @Override
    public int getType() {
        // Used as the view type, so it must differ from the other item types in the list for
        // recycled holders to match this layout.
        return R.id.material_drawer_item_expandable_badge;
    }

    @Override
    public ExpandableDrawerItem withBadge(int badgeRes) {
        this.nameHolder = new StringHolder(badgeRes);
        return this;
    }

    @Override
    public ExpandableDrawerItem withBadge(StringHolder badge) {
        this.nameHolder = badge;
        return this;
    }

    @Override
    public StringHolder getBadge() {
        return nameHolder;
    }

    @Override
    public BadgeStyle getBadgeStyle() {
        return badgeStyle;
    }

    public static class ExpandableItemFactory {
        public ExpandableViewHolder create(View v) {
            return new ExpandableViewHolder(v);
        }
    }
}
