/*
 * Shows the list of teams on the onboarding screen and lets the user select at most two of them.
 * Taps add or remove a team in selectedTeams, which is keyed by team id and may be the caller's
 * own map. updateTeams also copies the selection into savedTeams. When the filter does not allow
 * switching for the current query and that copy is not empty, every row opens a dialog instead,
 * and saved teams get a gray check. Each tap redraws its own row and reports the new selection
 * count to the listener, which the click code treats as an OnBoardingFragment.
 */
package com.briberel.goalalert.ui.onboarding.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.ui.onboarding.OnBoardingFragment;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.collection.ArrayMap;

public class TeamAdapter extends RecyclerView.Adapter {

    public List<TeamModel> teams = new ArrayList<>();
    public Map<Long, TeamModel> selectedTeams = new ArrayMap<>();
    /**
     * Snapshot of the selection taken in updateTeams. Taps never change it, and the constructor
     * does not fill it, so the locked state can only apply after updateTeams has run.
     */
    public Map<Long, TeamModel> savedTeams = new ArrayMap<>();
    private String query;
    /**
     * Asked with the current query whether saved teams may be changed; both bind-time click setup
     * and updateItemState use the same check.
     */
    private UserPreferences filter;

    private Picasso imageLoader;
    /**
     * Click handlers cast this to OnBoardingFragment to reach its activity, strings and bottom
     * button, so any other implementation fails on the first tap.
     */
    private SelectionListener listener;

    private Context context;

    /**
     * Caches the logo, check mark, name and root views of one item_onboarding row so binding does
     * not look them up again.
     */
    class TeamViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public View checkBox;
        public TextView nameView;
        public LinearLayout rootLayout;

        TeamViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.onboarding_iv);
            checkBox = view.findViewById(R.id.checkbox);
            nameView = view.findViewById(R.id.team_tv);
            rootLayout = view.findViewById(R.id.onboarding_root);

        }
    }

    public interface SelectionListener {
    }

    /**
     * Keeps a reference to the given selectedTeams map rather than a copy, so later taps change
     * the caller's map. savedTeams is cleared and refilled with copies of the entries. The whole
     * list then rebinds so rows pick up the new lock state.
     */
    public void updateTeams(List<TeamModel> teams, Map<Long, TeamModel> selectedTeams,String query) {
        this.query=query;
        this.teams = teams;
        savedTeams.clear();
        this.selectedTeams = selectedTeams;
        savedTeams.putAll(selectedTeams);
        notifyDataSetChanged();
    }

    /**
     * selectedTeams is kept by reference here too, but savedTeams is left empty; only updateTeams
     * fills it.
     */
    public TeamAdapter(Context context, Picasso imageLoader, ArrayList<TeamModel> teams,
                       UserPreferences filter,
                       ArrayMap<Long, TeamModel> selectedTeams,
                       SelectionListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.filter = filter;
        this.teams = teams;
        this.selectedTeams = selectedTeams;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (teams != null)
            return teams.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder teamViewHolder = ((TeamViewHolder) holder);
        TeamModel team = teams.get(position);
        if (!TextUtils.isEmpty(team.getName())) {
            teamViewHolder.nameView.setText(team.getName());
        }
        // In locked mode every row, selected or not, shows the team-switching dialog and selection
        // cannot change; otherwise rows toggle selection.
        if (!filter.isSwitchAllowedForLeague(query) &&
                savedTeams.size() > 0) {
            teamViewHolder.rootLayout.setOnClickListener(v -> {
                DialogUtils.createOneButtonDialog(((OnBoardingFragment) listener).getActivity(),
                        ((OnBoardingFragment) listener).getString(R.string.error_dialog_teamswitching_close_title),
                        ((OnBoardingFragment) listener).getString(R.string.error_dialog_teamswitching_close_text),
                        ((OnBoardingFragment) listener).getString(R.string.error_dialog_teamswitching_close_btn),
                        OnBoardingFragment::dismissDialog);


            });
        } else {
            teamViewHolder.rootLayout.setOnClickListener(v -> {

                // The limit is two teams: with ids 5 and 8 selected, tapping team 9 shows the
                // error dialog, while tapping team 5 falls through to the removal branch.
                if (selectedTeams.size() == 2 && !selectedTeams.containsKey(team.getTeamId())) {
                    DialogUtils.createAlertDialog(((OnBoardingFragment) listener).getActivity(), ((OnBoardingFragment) listener).getString(R.string.error_3_team_selected)).show();
                } else if (selectedTeams.containsKey(team.getTeamId())) {
                    selectedTeams.remove(team.getTeamId());
                    team.setChecked(false);
                } else {
                    selectedTeams.put(team.getTeamId(), team);
                    team.setChecked(true);
                }
                // Redraws only the tapped row, so the change shows without rebinding the list; the
                // fragment then gets the new count to update its bottom button.
                updateItemState(teamViewHolder, team);
                ((OnBoardingFragment) listener).updateBottomButton(selectedTeams.size());


            });
        }
        // The logo is only requested when a URL is present; Picasso loads it asynchronously into
        // the row's image view.
        if (!TextUtils.isEmpty(team.getLogo())) {
            imageLoader
                    .load(team.getLogo())
                    .into(teamViewHolder.logoView, null);
        }
        // Sets the row's background and check mark from the current selection and lock state each
        // time it is bound.
        updateItemState(teamViewHolder, team);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false);
        return new TeamViewHolder(view);
    }

    /**
     * Returns a new list built from the map's values, so changing the list does not change the
     * selection.
     */
    public ArrayList<TeamModel> getSelectedTeams() {
        return new ArrayList<>(selectedTeams.values());
    }

    /**
     * Picks one of three looks. A saved team while switching is locked gets the kpn_white
     * background and a gray check. Any other selected team gets the white background and the
     * normal check. An unselected team gets a transparent background with its check hidden.
     */
    private void updateItemState(TeamViewHolder teamViewHolder, TeamModel team) {
        if (!filter.isSwitchAllowedForLeague(query) &&
                savedTeams.containsKey(team.getTeamId())) {
            teamViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.kpn_white));
            teamViewHolder.checkBox.setVisibility(View.VISIBLE);
            teamViewHolder.checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.check_gray));
        } else {
            if (selectedTeams.containsKey(team.getTeamId())) {
                teamViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                teamViewHolder.checkBox.setBackground(ContextCompat.getDrawable(context, R.drawable.check));
            } else {
                teamViewHolder.checkBox.setVisibility(View.GONE);
                teamViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
    }
}
