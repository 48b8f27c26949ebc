package com.briberel.goalalert.ui.main.vi.international;

import androidx.recyclerview.widget.RecyclerView;

public class TopVideoViewHolder extends RecyclerView.ViewHolder {

    protected TopVideoViewHolder()
    {
        // Passes null as the item view, so this holder carries no view of its own.
        super(null);
    }
}
