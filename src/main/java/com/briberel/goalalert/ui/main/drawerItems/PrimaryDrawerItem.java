package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.briberel.goalalert.R;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.ColorfulBadgeable;

import java.util.List;

/**
 * A drawer item with an optional badge.
 */
public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem, PrimaryDrawerItem.PrimaryViewHolder> implements ColorfulBadgeable<PrimaryDrawerItem> {
    protected StringHolder badgeHolder;
    /**
     * Starts with a new style so bind can use it without a null check; withBadgeStyle(style) replaces it.
     */
    protected BadgeStyle badgeStyle = new BadgeStyle();

    @Override
    public PrimaryViewHolder getViewHolder(View v) {
        // Rows for this item are always created as PrimaryViewHolder.
        return new PrimaryItemFactory().create(v);
    }

    /**
     * sets the text to be shown in the badge
     */
    public PrimaryDrawerItem withBadge(String badge) {
        this.badgeHolder = new StringHolder(badge);
        return this;
    }

    /**
     * define the styling of the badge
     */
    public PrimaryDrawerItem withBadgeStyle(BadgeStyle style) {
        this.badgeStyle = style;
        return this;
    }

    /**
     * binds the data to this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    @Override
    public void bindView(PrimaryViewHolder viewHolder, List payloads) {
        // The row is tagged with this item so code holding only the view can get back to the item.
        viewHolder.itemView.setTag(this);
        Context ctx = viewHolder.itemView.getContext();

        // bind the basic view parts defined in the base drawerItem
        bindItem(viewHolder);

        // bind the badge, or hide it if there is none
        if (StringHolder.applyToOrHide(badgeHolder, viewHolder.badgeText)) {
            // The badge uses the same getColor(ctx) and getSelectedTextColor(ctx) colors as the row text.
            badgeStyle.style(viewHolder.badgeText, getTextColorStateList(getColor(ctx), getSelectedTextColor(ctx)));
            viewHolder.badgeContainer.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the empty badge takes no space and a recycled row
            // drops an earlier badge.
            viewHolder.badgeContainer.setVisibility(View.GONE);
        }
        // nameText has the same id as nameView, so this overrides the typeface from getTypeface() set in
        // bindItem: bold whenever the row was marked selected.
        viewHolder.nameText.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (getTypeface() != null) {
            viewHolder.badgeText.setTypeface(getTypeface());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    public int getType() {
        // Used as the view type, so it must differ from the other item types in the same list for
        // recycled holders to match this layout.
        return R.id.material_drawer_item_custom_url_item;
    }

    @Override
    public PrimaryDrawerItem withBadge(int badgeRes) {
        this.badgeHolder = new StringHolder(badgeRes);
        return this;
    }

    @Override
    public PrimaryDrawerItem withBadge(StringHolder badge) {
        this.badgeHolder = badge;
        return this;
    }

    @Override
    public StringHolder getBadge() {
        return badgeHolder;
    }

    @Override
    public BadgeStyle getBadgeStyle() {
        return badgeStyle;
    }

    public static class PrimaryItemFactory {
        public PrimaryViewHolder create(View v) {
            return new PrimaryViewHolder(v);
        }
    }

    public static class PrimaryViewHolder extends DrawerViewHolder {
        private View badgeContainer;
        private TextView nameText;
        private TextView badgeText;

        public PrimaryViewHolder(View view) {
            super(view);
            badgeContainer = view.findViewById(R.id.material_drawer_badge_container);
            badgeText = (TextView) view.findViewById(R.id.material_drawer_badge);
            nameText = (TextView) view.findViewById(R.id.material_drawer_name);
        }
    }
}
