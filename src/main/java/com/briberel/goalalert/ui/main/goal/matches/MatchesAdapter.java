/*
 * Adapter for match cards used by the highlights list. setMatches swaps in a new list and resets
 * the loading flag; binding loads both team logos through Picasso, fills names, date, score and
 * like count, and colours the card by whether the score store reports unread scores for that
 * match. Clicks go to the listener set by setOnMatchClickListener, and getItemViewType returns one
 * constant, so every row is created as a ripple-wrapped match card.
 */
package com.briberel.goalalert.ui.main.goal.matches;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.main.goal.base.LoadMoreAdapter;
import com.briberel.goalalert.ui.main.goal.wedstrijden.WedstrijdenHeaderViewHolder;
import com.briberel.goalalert.ui.main.goal.wedstrijden.WedstrijdenViewHolder;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class MatchesAdapter extends LoadMoreAdapter<Match> {

    private Picasso imageLoader;
    private Context context;
    private List<Match> matches;
    private ScoreRepository watchedStore;
    private TypefaceCache textFormatter;
    private OnMatchClickListener listener;

    @Inject
    public MatchesAdapter(Context context, TypefaceCache textFormatter, Picasso imageLoader,
                          ScoreRepository watchedStore, TimeManager timeManager) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.watchedStore = watchedStore;
        this.textFormatter = textFormatter;
    }

    /**
     * Keeps the caller's list object, so a later setLoadingMore(true) appends its null marker to
     * that same list. The flag reset at the end takes effect only when the new list is non-empty,
     * as setLoadingMore ignores an empty list.
     */
    public void setMatches(List<Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
        setLoadingMore(false);
    }

    @Override
    public boolean hasItems() {
        return matches != null && matches.size() > 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there are no matches or the list is empty.
        return hasItems() ? matches.size() : 0;
    }

    /**
     * Uses the match id as the row id; a position past the end, or an empty list, gives -1.
     */
    @Override
    public long getItemId(int position) {
        if (hasItems() && matches.size() > position) {
            return matches.get(position).matchId;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Every holder is cast to WedstrijdenViewHolder, which holds because getItemViewType makes
        // onCreateViewHolder build only that type. A null entry, such as the loading marker,
        // leaves the holder's views as they were.
        if (hasItems()) {
            WedstrijdenViewHolder viewHolder = (WedstrijdenViewHolder) holder;
            final Match match = matches.get(position);
            if (match != null) {
                viewHolder.rootView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onMatchClick(match, view);
                    }
                });

                viewHolder.rootView.setVisibility(View.VISIBLE);

                // This resource background is replaced below by the watched or not-watched colour.
                viewHolder.card.setBackgroundResource(R.color.kpn_white);

                // Unread scores pick the not-watched background colour, otherwise the watched one;
                // a CardView needs setCardBackgroundColor, other views take a plain background
                // colour.
                boolean unreadScoresExist = watchedStore.hasUnreadScores(match.matchId, false);

                imageLoader.load(match.team1_logo).into(viewHolder.firstTeamLogoImageView, null);
                imageLoader.load(match.team2_logo).into(viewHolder.secondTeamLogoImageView, null);
                viewHolder.firstTeamNameTextView.setText(match.teamName1);
                viewHolder.secondTeamNameTextView.setText(match.teamName2);
                viewHolder.matchDateTextView.setText(match.startDD_MM);
                viewHolder.matchScoreTextView.setText(match.team1_score + "-" + match.team2_score);
                // The plural form is chosen by the like count, and the count itself is put in
                // front of it.
                String suffix = context.getResources().getQuantityString(R.plurals.like, match.likes);
                viewHolder.matchLikesTextView.setText(match.likes + " " + suffix);
                textFormatter.applyFont(viewHolder.matchScoreTextView, 3);

                viewHolder.matchScoreTextView.setText(match.team1_score + "-" + match.team2_score);
                if (unreadScoresExist) {
                    int backgroundColor = ContextCompat.getColor(context, R.color.match_not_watched_background);
                    if (viewHolder.card instanceof CardView) {
                        ((CardView) viewHolder.card).setCardBackgroundColor(backgroundColor);
                    } else {
                        viewHolder.card.setBackgroundColor(backgroundColor);
                    }
                } else {
                    int backgroundColor = ContextCompat.getColor(context, R.color.match_watched_background);
                    if (viewHolder.card instanceof CardView) {
                        ((CardView) viewHolder.card).setCardBackgroundColor(backgroundColor);
                    } else {
                        viewHolder.card.setBackgroundColor(backgroundColor);
                    }
                }

                viewHolder.matchLikesTextView.setVisibility(View.VISIBLE);
                viewHolder.matchDateTextView.setVisibility(View.VISIBLE);
                viewHolder.matchDateTextView.setTextColor(Color.BLACK);
                viewHolder.matchDateTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
        }
    }

    /**
     * View type 1 builds a header holder and every other type builds a match card; since
     * getItemViewType here always returns 4, the card branch runs for all rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wedstrijden_header, parent, false);
            UiUtils.applyFonts(view);
            return new WedstrijdenHeaderViewHolder(view);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_matches_card, parent, false);

            MaterialRippleLayout.RippleBuilder builder = MaterialRippleLayout.on(rootView);
            builder.rippleOverlay(true);
            builder.rippleAlpha(0.2f);
            builder.rippleColor(ContextCompat.getColor(context, R.color.kpn_green_color_primary_dark));
            builder.rippleHover(true);
            // create() returns a ripple layout wrapping the inflated card, so the layout params
            // and the holder are applied to that wrapper.
            rootView = builder.create();
            rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WedstrijdenViewHolder vh = new WedstrijdenViewHolder(rootView);
            UiUtils.applyFonts(rootView);
            return vh;
        }
    }

    public void setOnMatchClickListener(OnMatchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public List<Match> getItems() {
        return matches;
    }

    /**
     * Replaces the base adapter's 0/1 scheme: real items and the null marker both get type 4, so
     * this adapter never inflates a progress row.
     */
    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    /**
     * Receives the bound match and the clicked row view.
     */
    public interface OnMatchClickListener {
        void onMatchClick(Match match, View view);
    }
}
