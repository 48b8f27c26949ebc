package com.briberel.goalalert.ui.main.drawerItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.briberel.goalalert.R;

public class TopHeaderDrawerItem extends RelativeLayout {
    private View.OnClickListener closeListener;

    public TopHeaderDrawerItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached as a child of this view, so the binding below finds the close button inside
        // this item.
        View view = inflater.inflate(R.layout.drawer_top_layout, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * MainActivity's listener closes the drawer; it is kept for the close button, which takes the
     * taps, rather than set on the whole header.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    /**
     * Called from the close button binding; a tap with no listener set is ignored, and the
     * listener receives a null view.
     */
    public void onCloseButtonClicked() {
        if (closeListener != null)
            closeListener.onClick(null);
    }
}
