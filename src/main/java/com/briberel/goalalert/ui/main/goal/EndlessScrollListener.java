package com.briberel.goalalert.ui.main.goal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for using with RecyclerView
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * LayoutManager to know position of the list.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The total number of items in the dataset after the last load
     */
    private int previousTotal = 0;
    /**
     * True if we are still waiting for the last set of data to load.
     */
    private boolean loading = true;
    /**
     * Number of remaining items at which the next page is requested
     */
    private int visibleThreshold = 5;
    /**
     * Page counter passed to onLoadMore; starts at 1, so the first request asks for page 2.
     */
    private int currentPage = 1;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Counts only the attached child views, not every item in the adapter.
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // While loading, the list is treated as still waiting until the item total grows past the
        // last recorded total.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Asks for more when five or fewer items remain past the visible ones, e.g. 20 total, 8
        // visible, first visible 7: 12 <= 12 triggers.
        if (!loading
                && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;

            onLoadMore(currentPage);

            // Blocks further requests until the total grows; if a load adds no items, onLoadMore
            // is never called again.
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
