package com.briberel.goalalert.ui.main.vi.international;

import androidx.recyclerview.widget.RecyclerView;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    protected VideoViewHolder()
    {
        // Passes null as the item view, so this holder carries no view of its own.
        super(null);
    }
}
