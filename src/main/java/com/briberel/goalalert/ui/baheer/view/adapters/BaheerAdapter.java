/*
 * Binds each video category to a row with a title and a checkbox, and tracks which rows the user
 * has toggled since the list was shown. A tap flips the item's mute flag, adds or removes its id
 * in checkedStates, and reports the map's size to the IdCallback. An even number of taps on a row
 * therefore leaves no entry for it.
 */
package com.briberel.goalalert.ui.baheer.view.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.layoutid.LayoutIdResolver;
import com.briberel.goalalert.ui.callback.IdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.item_baheer_notification)
public class BaheerAdapter extends RecyclerView.Adapter {
    /**
     * Same list object that was passed to setCategories; taps mutate the items in it.
     */
    private List<VideoCategoriesItem> videoCategories;
    /**
     * Appends on every setCategories call, so items from earlier lists stay in it.
     */
    private List<VideoCategoriesItem> allCategories = new ArrayList<>();
    private IdCallback listener;
    /**
     * Maps an id to its new checked state, and holds an entry only for rows toggled an odd number
     * of times.
     */
    HashMap<Long, Boolean> checkedStates = new HashMap<>();
    public BaheerAdapter(final IdCallback listener) {
        this.listener = listener;
    }
    public void setCategories(final List<VideoCategoriesItem> videoCategories) {
        this.videoCategories = videoCategories;
        allCategories.addAll(videoCategories);
        notifyDataSetChanged();
    }
    public List<VideoCategoriesItem> getCategories() {
        return this.videoCategories;
    }
    public boolean hasCategories() {
        return videoCategories != null;
    }
    @Override
    public int getItemCount() {
        return hasCategories() ? videoCategories.size() : 0;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BaheerViewHolder vh = (BaheerViewHolder) holder;
        if (!hasCategories()) return;
        // The click listener captures this item, and rebinding the row replaces the listener.
        final VideoCategoriesItem baheer = videoCategories.get(position);
        vh.textView.setText(baheer.getTitle());
        vh.imageView.setChecked(!baheer.isMuted());
        vh.container.setOnClickListener(view -> {
            // The mute flag is flipped to the chosen state and kept, so a drawer that posts every
            // item's flag sends each change made
            baheer.setMuted(!baheer.isMuted());
            final long baheerId = baheer.getId();
            // Trace for item 7, not muted: the tap sets muted to true; with no map entry,
            // isChecked falls back to isMuted and gives true; so 7 maps to false, matching the
            // checkbox's new unchecked state. A second tap finds the key and removes it.
            final boolean isChecked = isChecked(baheer);
            if (checkedStates.containsKey(baheerId)) {
                checkedStates.remove(baheerId);
            } else {
                checkedStates.put(baheerId, !isChecked);
            }
            listener.onResult(checkedStates.size());
            listener.onResult(checkedStates.size());
            // Flips the box in place; a later rebind reads !isMuted and arrives at the same state.
            vh.imageView.setChecked(!vh.imageView.isChecked());
        });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIdResolver.getLayoutId(this), parent, false);
        final BaheerViewHolder vh = new BaheerViewHolder(v);
        UiUtils.applyFonts(v);
        // Logs whether each holder view was found.
        Log.d("com.briberel.goalalert.ui.baheer.view.adapters.b", "init 1 = " + (vh.imageView != null));
        Log.d("com.briberel.goalalert.ui.baheer.view.adapters.b", "init 2 = " + (vh.textView != null));
        Log.d("com.briberel.goalalert.ui.baheer.view.adapters.b", "init 3 = " + (vh.container != null));
        return vh;
    }
    public boolean isChecked(final VideoCategoriesItem baheer) {
        if (checkedStates.containsKey(baheer.getId())) {
            return checkedStates.get(baheer.getId());
        }
        return baheer.isMuted();
    }
    public HashMap<Long, Boolean> getCheckedStates() {
        return checkedStates;
    }
}
