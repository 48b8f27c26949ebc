/*
 * Binds the list fragment's recyclerView field to the layout view with id cardList.
 */
package com.briberel.goalalert.ui.main.vi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class InternationalVideoListFragment_ViewBinding implements Unbinder {
    public InternationalVideoListFragment_ViewBinding(InternationalVideoListFragment target, View source) {
        // Throws if cardList is missing or is not a RecyclerView, so the layout must provide it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
