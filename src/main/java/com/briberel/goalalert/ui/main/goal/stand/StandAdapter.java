/*
 * Feeds a RecyclerView with league standings rows. setStands stores the list and triggers a full
 * refresh, and getItemCount and hasStands report its size. onCreateViewHolder inflates one row
 * layout per holder, and onBindViewHolder fills that holder's text views with the numbers of one
 * Stand. A row whose team id equals either id held in UserPreferences is drawn in the green color,
 * and every other row in black.
 */
package com.briberel.goalalert.ui.main.goal.stand;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.Stand;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.support.UiUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class StandAdapter extends RecyclerView.Adapter {

    /**
     * Null until setStands is first called, so every read is guarded by hasStands.
     */
    private List<Stand> stands;
    private Picasso imageLoader;
    private Context context;
    private TypefaceCache typefaceProvider;
    private UserPreferences preferences;

    @Inject
    public StandAdapter(Context context, Picasso imageLoader, UserPreferences preferences, TypefaceCache typefaceProvider) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.typefaceProvider = typefaceProvider;
        this.preferences = preferences;
    }

    /**
     * Stores the given list reference without copying it, so the caller's later changes appear
     * only after the next refresh; notifyDataSetChanged redraws every row.
     */
    public void setStands(List<Stand> stands) {
        this.stands = stands;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return hasStands() ? stands.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StandViewHolder instances.
        StandViewHolder standViewHolder = (StandViewHolder) holder;
        if (hasStands()) {
            Stand stand = stands.get(position);
            // A null entry leaves the holder showing whatever it was last bound to.
            if (stand != null) {
                standViewHolder.teamLogoImageView.setVisibility(View.VISIBLE);
                standViewHolder.rootView.setVisibility(View.VISIBLE);
                // With a null callback, the success or failure of the load is not reported here.
                imageLoader.load(stand.logo).into(standViewHolder.teamLogoImageView, null);

                // Green only when the stand's id equals one of the two preference ids: with ids 5
                // and 9, stand 9 is green and stand 7 is black. The same color then goes to all
                // six text views.
                int color = stand.id != preferences.getTwoId() && stand.id != preferences.getOneId() ? ContextCompat.getColor(context, R.color.kpn_black) : ContextCompat.getColor(context, R.color.kpn_green);
                Typeface typeface = typefaceProvider.getTypeface(1);

                // Each number is shown through String.valueOf; teamWinsTextView shows the games
                // field, and the last two numeric views show dt and dv.
                standViewHolder.teamNumberView.setText(String.valueOf(stand.position));
                standViewHolder.teamPointsTextView.setText(String.valueOf(stand.points));
                standViewHolder.teamWinsTextView.setText(String.valueOf(stand.games));
                standViewHolder.teamAgaintsDtTextView.setText(String.valueOf(stand.dt));
                standViewHolder.teamDvTextView.setText(String.valueOf(stand.dv));
                standViewHolder.teamNameTextView.setText(String.valueOf(stand.name));

                standViewHolder.teamNameTextView.setTextColor(color);
                standViewHolder.teamPointsTextView.setTextColor(color);
                standViewHolder.teamNumberView.setTextColor(color);
                standViewHolder.teamWinsTextView.setTextColor(color);
                standViewHolder.teamAgaintsDtTextView.setTextColor(color);
                standViewHolder.teamDvTextView.setTextColor(color);

                // The position view gets the color but keeps the typeface it had when the row was
                // created.
                standViewHolder.teamNameTextView.setTypeface(typeface);
                standViewHolder.teamPointsTextView.setTypeface(typeface);
                standViewHolder.teamWinsTextView.setTypeface(typeface);
                standViewHolder.teamAgaintsDtTextView.setTypeface(typeface);
                standViewHolder.teamDvTextView.setTypeface(typeface);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stand, parent, false);
        StandViewHolder viewHolder = new StandViewHolder(view);
        // Fonts are applied once for each created row, not on every bind.
        UiUtils.applyFonts(view);
        Log.v("com.briberel.goalalert.ui.main.goal.stand.c", "onCreateViewHolder() call");
        return viewHolder;
    }

    public boolean hasStands() {
        return stands != null && stands.size() > 0;
    }
}
