package com.briberel.goalalert.ui.main.drawerItems.expandable;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.f.j.s;
import c.f.j.x;

import com.briberel.goalalert.R;
import com.mikepenz.iconics.view.IconicsImageView;

import d.e.c.k.e_2;
import d.e.d.f.d_2;

import java.util.List;

/**
 * Expandable drawer item with a badge and an arrow that rotates when the item is expanded or collapsed.
 */
public class ExpandableDrawerItem extends BaseExpandableDrawerItem<ExpandableDrawerItem, ExpandableViewHolder> implements d.e.c.m.h.a<ExpandableDrawerItem> {
    protected e_2 nameHolder;
    protected d.e.c.k.b icon;
    /**
     * Arrow angles in degrees: 0 when collapsed, 180 when expanded. Both the click animation and
     * bind read them, so they stay in step.
     */
    protected int collapsedRotation = 0;
    protected int expandedRotation = 180;
    protected d.e.c.k.a badgeStyle = new d.e.c.k.a();
    private d.e.c.a.a_2 nestedClickListener;
    /**
     * Click handler returned by d(). It animates the arrow, then defers to nestedClickListener,
     * and returns false while none is set.
     */
    private d.e.c.a.a_2 expandListener = new d.e.c.a.a_2() {
        @Override
        public boolean a(View v, int position, d.e.c.m.h.b drawerItem) {
            // Nothing is animated without a row view or for items that cannot expand.
            if (v != null && drawerItem instanceof d.e.c.m.b) {
                d.e.c.m.b expandable = (d.e.c.m.b) drawerItem;

                //if this item has subItems (can expand / collapse) handle the animation
                if (expandable.f() && expandable.e() != null) {
                    // Follows g(), the same flag bind uses to pick the angle, so the animation and
                    // a later rebind end at the same position.
                    if (expandable.g()) {
                        x animator = s.a(v.findViewById(R.id.material_drawer_arrow));
                        animator.b(expandedRotation);
                        animator.c();
                    } else {
                        x animator = s.a(v.findViewById(R.id.material_drawer_arrow));
                        animator.b(collapsedRotation);
                        animator.c();
                    }
                }
            }

            return nestedClickListener != null && nestedClickListener.a(v, position, drawerItem);
        }
    };

    @Override
    public d.e.a.l.b<ExpandableViewHolder> b() {
        return new ExpandableItemFactory();
    }

    /**
     * sets the text to be shown in the badge
     */
    public ExpandableDrawerItem c(String name) {
        // The text is bound into the badge view on every bind.
        this.nameHolder = new e_2(name);
        return this;
    }

    @Override
    public d.e.c.a.a_2 d() {
        return expandListener;
    }

    /**
     * define the styling of the badge
     */
    public ExpandableDrawerItem a(d.e.c.k.a style) {
        this.badgeStyle = style;
        return this;
    }

    public void a(d.e.c.m.h.b drawerItem, View view) {
        TextView textView = view.findViewById(R.id.material_drawer_name);
        // The drawerItem argument is not read; the typeface comes from this item's i().
        textView.setTypeface(i() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * binds the data to this item onto the viewHolder
     *
     * @param viewHolder the viewHolder of this item
     */
    @Override
    public void a(ExpandableViewHolder viewHolder, List payloads) {
        // The row is tagged with this item so code holding only the view can get back to it.
        viewHolder.itemView.setTag(this);
        Context ctx = viewHolder.itemView.getContext();

        // bind the basic view parts defined in the base drawerItem
        bindItem(viewHolder);

        // bind the badge
        d_2.b(nameHolder, viewHolder.badgeText);

        // Styled even when no text is set; unlike PrimaryDrawerItem, the container below is always
        // shown.
        badgeStyle.a(viewHolder.badgeText, a(a(ctx), e(ctx)));

        viewHolder.badgeContainer.setVisibility(View.VISIBLE);


        if (m() != null) {
            viewHolder.badgeText.setTypeface(m());
        }
        viewHolder.nameView.setTypeface(i() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // color the arrow
        viewHolder.arrowView.a(icon != null ? icon.a(ctx) : b(ctx));


        //reset potential old animations
        viewHolder.arrowView.clearAnimation();

        //get the arrow view
        IconicsImageView arrow = viewHolder.arrowView;

        //rotate the arrow according to the expanded state
        if (!g()) {
            // Set without animation, using the same angles as expandListener, so a recycled row
            // shows this item's state at once.
            s.b(arrow, collapsedRotation);
        } else {
            s.b(arrow, expandedRotation);
        }

        // apply the name typeface after binding
        a(this, viewHolder.itemView);


    }

    @Override
    public int a() {
        return R.layout.layout_custom_expandable_drawer_item;
    }

    @Override
    public int getType() {
        // Used as the view type, so it must differ from the other item types in the list for
        // recycled holders to match this layout.
        return R.id.material_drawer_item_expandable_badge;
    }

    public static class ExpandableItemFactory implements d.e.a.l.b {
        @Override
        public RecyclerView.ViewHolder a(View v) {
            return new ExpandableViewHolder(v);
        }
    }
}
