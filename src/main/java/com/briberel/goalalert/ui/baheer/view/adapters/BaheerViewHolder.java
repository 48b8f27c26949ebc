/*
 * Row holder whose title, CheckBox and clickable container are filled by ButterKnife.bind through
 * BaheerViewHolder_ViewBinding; the fields are public so the adapter can reach them.
 */
package com.briberel.goalalert.ui.baheer.view.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaheerViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public CheckBox imageView;
    public View container;
    public BaheerViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
