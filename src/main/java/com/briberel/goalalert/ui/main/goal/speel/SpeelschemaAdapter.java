/*
 * Shows a team's match schedule as a RecyclerView list grouped under sticky date headers, with an
 * extra spinner row while a further page loads. updateItems swaps in a new list after a 200 ms
 * delay, rebuilds the header tables with calculateHeaders, refreshes the decoration and the list,
 * then clears the loading flag. headerPositions gives each non-null item, in list order, an index
 * into headerDates, which holds one date per run of equal dates. getHeaderId and
 * onBindHeaderViewHolder read both tables, so they must be rebuilt whenever items changes.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.SpeelItem;
import com.briberel.goalalert.ui.views.SpinnerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists matches and, through StickyRecyclerHeadersAdapter, supplies the sticky date headers; a null
 * entry in items stands for the loading row.
 */
public class SpeelschemaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<SpeelschemaHeaderViewHolder> {

    /**
     * One entry per non-null item, in list order, holding the index in headerDates of that item's
     * date; the same value serves as the sticky header id.
     */
    private List<Integer> headerPositions = new ArrayList<>();

    /**
     * Dates in the order their runs start; a date that comes back after a different date is added
     * again as a new header.
     */
    private List<String> headerDates = new ArrayList<>();

    private List<SpeelItem> items = new ArrayList<>();

    /**
     * Compared with item.team1 and item.team2 in onBindViewHolder to pick which team name is
     * highlighted.
     */
    private long selectedTeamId = -1L;

    /**
     * Set by setLoading; a null marker row it appended disappears only when updateItems replaces
     * the whole list.
     */
    private boolean loading;

    private Context context;

    @Inject
    public SpeelschemaAdapter(Context context, UserPreferences appPreferences) {
        this.context = context;
        // Read once at construction; updateItems later overwrites it with the id its caller
        // passes.
        selectedTeamId = appPreferences.getCurrentTeamId().intValue();
    }

    // Binds the date header shown above the item at the given position
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SpeelschemaHeaderViewHolder holder = (SpeelschemaHeaderViewHolder) viewHolder;
        if (hasItems()) {
            // Turns the row position into an index into headerDates. For example, with dates A, A,
            // B the row at 2 maps to 1 and the header shows B.
            int headerPoistion = headerPositions.get(position);
            String date = headerDates.get(headerPoistion);

            // Upper-cases only the first character and lower-cases the rest, so the date needs at
            // least one character; for example "MONDAY 3 MAY" becomes "Monday 3 may".
            String text = date.substring(0, 1).toUpperCase() + date.substring(1, date.length()).toLowerCase();
            holder.dateTextView.setText(text);

        }

    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    @Override public int getItemCount() {
        // hasItems also counts a null loading marker, so this equals items.size() and the spinner
        // row is included in the count.
        return hasItems() ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, the loading marker, gets TYPE_LOADING and therefore the progress layout
        // from onCreateViewHolder.
        return hasItems() && items.get(position) != null ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SpeelschemaItemViewHolder) {

            SpeelschemaItemViewHolder voHolder = (SpeelschemaItemViewHolder) holder;

            if (!hasItems()) return;

            SpeelItem item = items.get(position);

            if (item != null) {

                voHolder.itemView.setVisibility(View.VISIBLE);

                voHolder.matchTimeTextView.setText(item.start);
                voHolder.teamOneNameTextView.setText(item.team1Name);
                voHolder.teamTwoNameTextView.setText(item.team2Name);

                Typeface appBold = GoalApplication.getBoldTypeface();
                Typeface appLight = GoalApplication.getLightTypeface();
                int mainColor = ContextCompat.getColor(context, R.color.color_primary);
                int mutedColor = ContextCompat.getColor(context, R.color.color_primary_text);
                // The chosen team's name is drawn light in color_primary and the other bold in
                // color_primary_text. For example, with selectedTeamId 7 and team1 7, team one is
                // light and coloured and team two bold.
                voHolder.teamOneNameTextView.setTypeface(selectedTeamId == item.team1 ? appLight : appBold);
                voHolder.teamOneNameTextView.setTextColor(selectedTeamId == item.team1 ? mainColor : mutedColor);
                voHolder.teamTwoNameTextView.setTypeface(selectedTeamId == item.team2 ? appLight : appBold);
                voHolder.teamTwoNameTextView.setTextColor(selectedTeamId == item.team2 ? mainColor : mutedColor);
            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // Starts the spinner each time the loading row is bound, including when a recycled
            // holder is reused.
            loadingViewHolder.progressBar.setSpinning(true);
        }
    }

    /**
     * Matched by getItemViewType and onCreateViewHolder; any type other than TYPE_ITEM inflates
     * the progress row.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_speelschema, parent, false);
            vh = new SpeelschemaItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }

        Log.v("h", "onCreateViewHolder() call");
        return vh;
    }

    // A null item at the end of the list shows the loading spinner
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading){
            // Appends the marker and notifies only that insertion so the existing rows stay bound;
            // passing false clears the flag without touching the list.
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public SpinnerView progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    public void updateItems(StickyRecyclerHeadersDecoration decoration, List<SpeelItem> dataItems, long selectedTeamId) {
        // The Handler is tied to the calling thread's Looper, so the swap and all notify calls run
        // on that thread 200 ms later; the lists are unchanged until then.
        new Handler().postDelayed(
            () -> {
                headerPositions.clear();
                headerDates.clear();
                this.selectedTeamId = selectedTeamId;
                // Keeps the caller's list object itself, which also drops a loading marker that
                // sat in the old list.
                items = dataItems;
                // Headers are rebuilt before invalidateHeaders and notifyDataSetChanged so the
                // decoration and rebound rows read the new tables.
                calculateHeaders();
                decoration.invalidateHeaders();
                notifyDataSetChanged();
                // Only resets the flag here, since the new list carries no marker to remove.
                setLoading(false);
            }, 200);
    }

    // Maps every item to the index of its match date in headerDates
    private void calculateHeaders() {

        final String TAG = "com.briberel.goalalert.ui.main.goal.speel.h";

        // Date of the current run, compared case-insensitively with each item's date.
        String matchDate = "";
        headerPositions.clear();
        headerDates.clear();

        if (items == null) {
            return;
        }

        int prevHeader = -1;
        for (int i = 0; i < items.size(); i++) {

            SpeelItem item = items.get(i);
            // Null loading markers get no entry, so headerPositions can be shorter than items by
            // the number of markers.
            if (item != null) {
                // Same date as the run so far, ignoring case, reuses the current header index. For
                // example, dates A, A, B, A give headerDates A, B, A and headerPositions 0, 0, 1,
                // 2.
                if (matchDate.equalsIgnoreCase(item.matchDate)) {
                    headerPositions.add(prevHeader);
                    continue;
                }

                matchDate = item.matchDate;
                headerDates.add(matchDate);
                headerPositions.add(++prevHeader);
            }
        }

        Log.d(TAG, "HEADERS_CALCULATED[" + items.size() + "][" + headerPositions.size() + "]");
    }

    // Header id for the given position; the trailing loading row reuses the last header
    public long getHeaderId(int position) {
        // The position just past the last header entry, the trailing loading row, takes the id of
        // the last header, or no header (-1) while no item has one.
        if (position == headerPositions.size()) {
            position = headerPositions.size() > 0 ? headerPositions.get(headerPositions.size() - 1) : -1;
        } else {
            // Real rows use their header index as id, so every row in one run of a date shares a
            // single sticky header.
            position = headerPositions.get(position);
        }

        return position;
    }

    // Creates the date header view holder
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        // Inflated with the parent but not attached, as the decoration draws it itself.
        View finalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_speelschema_header, parent, false);
        SpeelschemaHeaderViewHolder holder = new SpeelschemaHeaderViewHolder(finalView);

        final String TAG = "com.briberel.goalalert.ui.main.goal.speel.h";
        Log.v(TAG, "onCreateHeaderViewHolder() call");

        return holder;
    }
}
