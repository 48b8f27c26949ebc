/*
 * Lists top scorers in a RecyclerView built on LoadMoreAdapter. setItems replaces the list,
 * refreshes all rows and clears the loading-more state. onCreateViewHolder and onBindViewHolder
 * handle two kinds of row: scorer rows and a spinning progress row. Scorers whose team id matches
 * either id in UserPreferences are drawn in green, and player images are loaded only for the
 * "eredivisie" league.
 */
package com.briberel.goalalert.ui.main.goal.topScorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.RankingItem;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.main.goal.base.LoadMoreAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class RankingAdapter extends LoadMoreAdapter<RankingItem> {

    private List<RankingItem> items;
    private Picasso imageLoader;
    private Context context;
    private UserPreferences preferences;

    @Inject
    public RankingAdapter(Context context, Picasso imageLoader, UserPreferences preferences) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.preferences = preferences;
    }

    public void setItems(List<RankingItem> items) {
        this.items = items;
        notifyDataSetChanged();
        // Turning loading-more off here ends the progress state once a new list arrives.
        setLoadingMore(false);
    }

    @Override
    public boolean hasItems() {
        // Unlike hasStands in StandAdapter, an empty list counts as having items; only null does
        // not.
        return items != null;
    }

    @Override
    public int getItemCount() {
        return hasItems() ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the branch, so a holder of any other kind
        // is left untouched.
        if (holder instanceof RankingViewHolder) {
            if (hasItems()) {
                RankingViewHolder viewHolder = (RankingViewHolder) holder;
                RankingItem item = items.get(position);
                if (item != null) {
                    // Made visible first because a recycled holder may have had its image set to
                    // GONE on an earlier bind.
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.rootView.setVisibility(View.VISIBLE);
                    if (preferences.getCurrentLeague().equals("eredivisie")) {
                        imageLoader.load(item.getImage()).into(viewHolder.imageView, null);
                    } else {
                        // Outside "eredivisie" the image is hidden with GONE, so it takes no space
                        // in the row.
                        viewHolder.imageView.setVisibility(View.GONE);
                    }

                    viewHolder.team.setText(item.getTeamName());
                    // Both branches set every color, so a recycled row never keeps the green of an
                    // earlier team. A non-matching row gets a gray team name with a black player
                    // name and black goals.
                    if (item.getTeamId() == preferences.getOneId() || item.getTeamId() == preferences.getTwoId()) {
                        viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.kpn_green));
                        viewHolder.team.setTextColor(ContextCompat.getColor(context, R.color.kpn_green));
                        viewHolder.goals.setTextColor(ContextCompat.getColor(context, R.color.kpn_green));
                    } else {
                        viewHolder.team.setTextColor(ContextCompat.getColor(context, R.color.kpn_gray));
                        viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.kpn_black));
                        viewHolder.goals.setTextColor(ContextCompat.getColor(context, R.color.kpn_black));
                    }
                    viewHolder.name.setText(item.getName());
                    viewHolder.goals.setText(String.valueOf(item.getGoals()));
                }
            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setSpinning(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 builds a scorer row with fonts applied; any other type builds the progress row,
        // which gets no font pass.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_scorer_item_view, parent, false);
            UiUtils.applyFonts(view);
            viewHolder = new RankingViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public List<RankingItem> getItems() {
        // Returns the stored reference itself, which is null before the first setItems.
        return items;
    }

    /**
     * Its fields are filled by ButterKnife.bind; rootView is assigned afterward because the
     * binding does not set it.
     */
    static class RankingViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView team;
        TextView goals;
        View rootView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

}
