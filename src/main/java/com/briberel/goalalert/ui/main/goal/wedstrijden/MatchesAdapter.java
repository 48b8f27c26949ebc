/*
 * Shows a list of matches as tappable cards in a RecyclerView. setMatches supplies the list and
 * triggers a full redraw. getItemViewType maps each match's status string to a view type, and
 * onBindViewHolder fills a WedstrijdenViewHolder from the match. It picks the card colour from the
 * score repository's unread flag, then restyles the date and score area for that type.
 * onCreateViewHolder wraps each inflated card in a ripple layout, and taps on that wrapper go to
 * the listener set through setOnMatchClickListener.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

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

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared only in onCreateViewHolder; the match statuses map to 2, 3 and 4, so they never
     * collide with it.
     */
    private final int TYPE_HEADER = 1;

    /**
     * Null and empty both mean no rows: hasMatches, getItemCount and getItemId treat a null list
     * like an empty one.
     */
    private List<Match> matches;
    private TypefaceCache textStyler;
    private Picasso imageLoader;
    private Context context;

    private MatchesAdapter.OnMatchClickListener clickListener;

    private ScoreRepository watchStatusStore;

    /**
     * Keeps the context for resources and colours, the image loader for team logos, the repository
     * for unread-score checks and the font cache for the score text.
     */
    @Inject
    public MatchesAdapter(Context context,
                          TypefaceCache textStyler,
                          Picasso imageLoader,
                          ScoreRepository watchStatusStore,
                          TimeManager timeManager) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.watchStatusStore = watchStatusStore;
        this.textStyler = textStyler;
    }

    /**
     * True only for a non-null list with at least one match; onBindViewHolder also uses it to skip
     * binding when there is nothing to show.
     */
    public boolean hasMatches() {
        return (matches != null && matches.size() > 0);
    }

    @Override
    public int getItemCount() {
        // With no matches the list is empty.
        return hasMatches() ? matches.size() : 0;
    }

    /**
     * Returns the match's id for positions inside the list, and -1 for any position past the end
     * or when there are no matches.
     */
    @Override
    public long getItemId(int position) {
        if (hasMatches() && matches.size() > position) {
            return matches.get(position).matchId;
        } else {
            return -1;
        }
    }

    /**
     * Maps status to a view type, e.g. "live" gives 2, "scheduled" 3 and "finished" 4; any other
     * status, and any position past the end of the list, gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        boolean hasMatchItem = (matches != null && matches.size() > position);
        if (hasMatchItem) {
            switch (matches.get(position).status) {
                case "live":
                    return 2;
                case "scheduled":
                    return 3;
                case "finished":
                    return 4;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type picks the styling branch at the end; types 4 and -1 both fall into the final
        // else, so finished matches and unknown statuses look the same.
        int itemViewType = getItemViewType(position);
        if (hasMatches()) {
            final WedstrijdenViewHolder matchHolder = (WedstrijdenViewHolder) holder;
            final Match match = matches.get(position);
            if (match != null) {
                // A fresh listener is set on each bind so a recycled row reports the match it now
                // shows; clickListener is read at tap time, so a listener set after binding still
                // gets the click.
                matchHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onMatchClick(match, matchHolder.rootView);
                        }
                    }
                });
                // Visibility and background are reset on every bind because holders are reused
                // across matches with different statuses.
                matchHolder.rootView.setVisibility(View.VISIBLE);
                matchHolder.card.setBackgroundResource(R.color.kpn_white);
                // Decides below between the unwatched and watched card colours.
                boolean unreadScoresExist = watchStatusStore.hasUnreadScores(match.matchId, false);

                imageLoader.load(match.team1_logo).into(matchHolder.firstTeamLogoImageView, null);
                imageLoader.load(match.team2_logo).into(matchHolder.secondTeamLogoImageView, null);

                matchHolder.firstTeamNameTextView.setText(match.teamName1);
                matchHolder.secondTeamNameTextView.setText(match.teamName2);
                matchHolder.matchDateTextView.setText(match.startDD_MM);
                // Score reads team 1 then team 2, e.g. 2 and 1 give "2-1"; for scheduled matches
                // the branch at the end replaces it with the start time.
                matchHolder.matchScoreTextView.setText(String.valueOf(match.team1_score) + "-" + String.valueOf(match.team2_score));

                // getQuantityString picks the plural form for the count, e.g. 1 gets the singular
                // and 3 the plural, and the number is put in front of it.
                String likes = context.getResources().getQuantityString(R.plurals.like, match.likes);
                matchHolder.matchLikesTextView.setText(String.valueOf(match.likes) + " " + likes);

                textStyler.applyFont(matchHolder.matchScoreTextView, 3);
                matchHolder.matchScoreTextView.setText(String.valueOf(match.team1_score) + "-" + String.valueOf(match.team2_score));


                // CardView needs setCardBackgroundColor to keep its card background; other views
                // take a plain background colour.
                if (unreadScoresExist) {
                    int color = ContextCompat.getColor(context, R.color.match_not_watched_background);
                    if (matchHolder.card instanceof CardView)
                        ((CardView) matchHolder.card).setCardBackgroundColor(color);
                    else {
                        matchHolder.card.setBackgroundColor(color);
                    }
                } else {
                    int color = ContextCompat.getColor(context, R.color.match_watched_background);
                    if (matchHolder.card instanceof CardView) {
                        ((CardView) matchHolder.card).setCardBackgroundColor(color);
                    } else {
                        matchHolder.card.setBackgroundColor(color);
                    }
                }

                // Type 3 (scheduled) shows the start time where the score would be, with black
                // date text on a transparent background.
                if (itemViewType == 3) {
                    matchHolder.matchScoreTextView.setText(match.startHH_MM);
                    matchHolder.matchLikesTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchLikesTextView.setText(R.string.uur);
                    matchHolder.matchDateTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchDateTextView.setTextColor(Color.BLACK);
                    matchHolder.matchDateTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                } else if (itemViewType == 2) {
                    // Type 2 (live) replaces the date with the live label in white on a green
                    // background.
                    matchHolder.matchLikesTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchDateTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchDateTextView.setTextColor(Color.WHITE);
                    matchHolder.matchDateTextView.setTextColor(Color.WHITE);
                    matchHolder.matchDateTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.kpn_green));
                    String live = context.getResources().getString(R.string.live);
                    matchHolder.matchDateTextView.setText(live);
                } else {
                    // Runs after the colour chosen above, so finished and unknown-status cards
                    // always end up gray, whatever their unread state.
                    matchHolder.card.setBackgroundResource(R.color.card_gray_bg);
                    matchHolder.matchLikesTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchDateTextView.setVisibility(View.VISIBLE);
                    matchHolder.matchDateTextView.setTextColor(Color.BLACK);
                    matchHolder.matchDateTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // getItemViewType never returns the header type
            View headerMatchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wedstrijden_header, parent, false);
            UiUtils.applyFonts(headerMatchView);
            return new WedstrijdenHeaderViewHolder(headerMatchView);
        } else {
            // The inflated card becomes the child of a ripple wrapper, and the wrapper is the
            // row's root view.
            MaterialRippleLayout.RippleBuilder builder = MaterialRippleLayout.on(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_matches_card, parent, false));
            builder.rippleOverlay(true);
            builder.rippleAlpha(0.2f);
            builder.rippleColor(ContextCompat.getColor(context, R.color.kpn_green_color_primary_dark));
            builder.rippleHover(true);
            MaterialRippleLayout ripple = builder.create();
            // The wrapper is what RecyclerView adds, so it needs RecyclerView layout params: full
            // width, height from its content.
            ripple.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The holder's rootView is the wrapper, so the click listener set in onBindViewHolder
            // covers the whole ripple area.
            WedstrijdenViewHolder holder = new WedstrijdenViewHolder(ripple);
            UiUtils.applyFonts(ripple);
            return holder;
        }
    }

    /**
     * Replaces the list reference, where null clears the rows, and redraws every row, since no
     * per-item changes are reported.
     */
    public void setMatches(List<Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    public List<Match> getMatches() {
        return matches;
    }

    public void setOnMatchClickListener(OnMatchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped match and the row's root view, which the caller can use as a shared
     * element for a transition.
     */
    public interface OnMatchClickListener {
        void onMatchClick(Match match, View rootView);
    }
}
