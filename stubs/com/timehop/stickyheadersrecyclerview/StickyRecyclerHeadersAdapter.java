// Stand-in for StickyRecyclerHeadersAdapter, the adapter interface of the sticky-headers RecyclerView
// decoration (served only for the pre-AndroidX support library), written from its callers.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into groups, each shown under one header by StickyRecyclerHeadersDecoration.
 *
 * @param <VH> the header view holder type the adapter names
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** Header id of the item at position: items with the same id share a header; negative: none. */
    long getHeaderId(int position);

    /** Creates a header view holder. */
    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    /** Shows the header of the item at position in holder. */
    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
