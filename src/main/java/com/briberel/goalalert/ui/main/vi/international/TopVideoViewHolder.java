/*
 * Plain RecyclerView row holder that keeps only its item view and declares no fields.
 */
package com.briberel.goalalert.ui.main.vi.international;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopVideoViewHolder extends RecyclerView.ViewHolder {

    protected TopVideoViewHolder(View itemView)
    {
        super(itemView);
    }
}
