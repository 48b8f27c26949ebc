/*
 * Base adapter that marks an in-progress page load by appending a null entry to the subclass's
 * item list; view types then separate real items (1) from that marker or an empty list (0), and
 * ProgressViewHolder holds the spinner for such a row.
 */
package com.briberel.goalalert.ui.main.goal.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.ui.views.SpinnerView;

import java.util.List;

/**
 * This class can be extended to support Load More with recycler view.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public SpinnerView progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (SpinnerView) v.findViewById(R.id.progressBar1);
        }
    }


    private boolean loadingMore;


    /**
     * Ignored on an empty list. With 10 items, passing true appends null at index 10 and notifies
     * that insert; passing false only clears the flag and leaves any marker in the list.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (getItems().size() > 0) {
            this.loadingMore = loadingMore;
            if (loadingMore) {
                // A null item marks the loading row
                getItems().add(null);
                notifyItemInserted(getItems().size() - 1);
            }
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public int getItemViewType(int position) {
        return hasItems() ? (getItems().get(position) != null ? 1 : 0) : 0;
    }

    public abstract List<T> getItems();

    public abstract boolean hasItems();

}
