/*
 * Shows one league's teams during onboarding or team switching and lets the user pick teams to
 * save. onViewCreated reads the arguments that newInstance packed. It sets the title, reports the
 * league name to the host and passes the league type and fromMain flag to the presenter. The
 * presenter is attached in onResume, loads the teams and calls back into showTeams,
 * updateBottomButton, showUpdateError and the navigation methods. A bottom button click hands the
 * adapter's selected teams to the presenter. The host activity must implement both ResultCallback
 * and OnBoardingListener to receive league names and step changes.
 */
package com.briberel.goalalert.ui.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.base.ResultCallback;
import com.briberel.goalalert.ui.onboarding.adapter.TeamAdapter;
import com.briberel.goalalert.ui.views.SpinnerView;
import com.briberel.goalalert.ui.views.decoration.DividerDecoration;

import app.util.Utils;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;

public class OnBoardingFragment extends BaseFragment implements OnBoardingView,
        TeamAdapter.SelectionListener {

    @Inject
    OnBoardingPresenter presenter;

    @Inject
    Picasso picasso;

    TextView mTitle;

    Button mBottomBarBtn;

    View mBottomView;

    SpinnerView mSplashSpinner;

    RecyclerView recyclerView;

    @Inject
    UserPreferences userSession;
    private TeamAdapter adapter;
    private String tag;
    private OnBoardingListener listener;
    private ResultCallback leagueSelectionListener;
    private int step;
    private boolean fromMain;
    private String leagueType;

    /**
     * Packs the values into a Bundle under the keys that onViewCreated reads back; setArguments
     * keeps them when the system recreates the fragment, which constructor parameters would not
     * survive.
     */
    public static OnBoardingFragment newInstance(String league, int step, String tag,
                                                 boolean fromMain) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("leagueType", league);
        args.putInt("step", step);
        args.putBoolean("fromMain", fromMain);
        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the loading spinner; the presenter calls it after a save fails, after the upload ends
     * or fails, and before moving to the next step.
     */
    public void getSimpleClassName() {
        mSplashSpinner.setSpinning(false);
    }

    /**
     * Ends the whole flow through the host's onFlowFinished; it is skipped once onDestroy has
     * cleared the listener.
     */
    public void notifyTaskFinished() {
        Timber.d("onTaskFinished");
        if (listener != null) {
            listener.onFlowFinished();
        }
    }

    /**
     * During onboarding this asks the host for the following step, e.g. step 1 requests step 2;
     * when opened from the main screen there is no next step, so the flow ends instead.
     */
    public void navigateToNextStep() {
        if (!fromMain) {
            listener.goToStep(step + 1);
        } else {
            notifyTaskFinished();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts share one try block, so if the first cast fails the second is skipped too and
        // the exception is only logged.
        try {
            leagueSelectionListener = ((ResultCallback) context);
            listener = ((OnBoardingListener) context);
        } catch (ClassCastException e) {
            Timber.e(e.toString());
        }
    }

    public void onBottomClick() {
        // Both are null-checked because a click could arrive before injection or before
        // onViewCreated has built the adapter.
        if (presenter != null && adapter != null) {
            presenter.saveTeams(adapter.getSelectedTeams());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onViewCreated and onResume use presenter, picasso and
        // userSession.
        getComponent().injectOnBoardingFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_view, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener cleared, notifyTaskFinished no longer reaches the host after
        // destruction.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here and attaching in onResume limits presenter callbacks and event-bus
        // delivery to the resumed fragment.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // attachView also reloads the teams, so they are refreshed every time the fragment
        // resumes.
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the view fields used below are filled by the generated
        // binding class.
        ButterKnife.bind(this, view);

        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layout);
        // The fragment registers itself as the adapter's SelectionListener; team data reaches the
        // adapter later through showTeams.
        adapter = new TeamAdapter(getContext(), picasso, null, userSession, null, this);
        recyclerView.addItemDecoration(new DividerDecoration(

                ContextCompat.getDrawable(getContext(), R.drawable.divider_decorator)));
        recyclerView.setAdapter(adapter);

        // Without a non-empty leagueType nothing below runs, so the title, tag, step and the
        // presenter's league type stay unset and no teams are loaded.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("leagueType"))) {
            fromMain = getArguments().getBoolean("fromMain");
            leagueType = getArguments().getString("leagueType");

            // Only three league keys are handled; any other value leaves the title unchanged and
            // reports nothing to the host. Each known case sends the localized league name to the
            // host and builds the title from it.
            switch (leagueType) {
                case "knvbbeker": {
                    String knvb = getString(R.string.knvb);
                    leagueSelectionListener.onResult(knvb, true);
                    mTitle.setText(getString(R.string.choose_you_team, knvb));
                    break;
                }

                case "jupilerleague": {
                    String jup = getString(R.string.jupilier);
                    leagueSelectionListener.onResult(getString(R.string.jupilier), true);
                    mTitle.setText(getString(R.string.choose_you_team, jup));
                    break;
                }

                case "eredivisie": {
                    String eredivisie = getString(R.string.eredivisie);
                    leagueSelectionListener.onResult(eredivisie, true);
                    mTitle.setText(getString(R.string.choose_you_team, eredivisie));
                    break;
                }
            }

            tag = getArguments().getString("tag");
            step = getArguments().getInt("step");
            // From the main screen the tag is rebuilt from the current league; if getCurrentLeague
            // returns eredivisie, the tag becomes "teamswitching:eredivisie_goals" and the same
            // state is tracked.
            if (fromMain) {
                tag = "teamswitching:" + userSession.getCurrentLeague() + "_goals";
                Utils.trackState("teamswitching", userSession
                        .getCurrentLeague() + "_goals", (HashMap) null);
            }
            // Set here because onViewCreated runs before onResume, whose attachView loads teams
            // for this league type.
            presenter.setLeagueType(leagueType);
            presenter.setFromMain(fromMain);
        }
    }


    /**
     * bottomState is the selected-team count the presenter passes. The values 0, 1 and 2 each get
     * their own text. Any other count keeps the previous text, but the color, background and
     * chevron are still reset.
     */
    public void updateBottomButton(int bottomState) {

        mBottomBarBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.kpn_blue));
        mBottomView.setBackgroundResource(R.color.kpn_white);
        mBottomBarBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_chevron_right_24dp, 0);

        switch (bottomState) {
            case 0:
                mBottomBarBtn.setText(R.string.overslaan);
                break;
            case 1:
                mBottomBarBtn.setText(R.string.one_team_selected);
                break;
            case 2:
                mBottomBarBtn.setText(R.string.two_team_selected);
                break;
        }
    }

    public void showTeams(List<TeamModel> teamModelList, Map<Long, TeamModel> selectedTeams) {
        // The adapter receives the full list, the already selected teams keyed by id, and the
        // league type read from the arguments.
        adapter.updateTeams(teamModelList, selectedTeams, leagueType);
    }

    public void showUpdateError(ErrorResponse error) {
        Timber.e("onUpdateError");
        // The popup is tracked under the current tag whether or not error details exist.
        Utils.trackPopup(tag, error);
        // A null error carries no details, so a generic dialog with the retry text is shown;
        // otherwise the error's own dialog is shown and closes when its button is pressed.
        if (error == null) {
            DialogUtils.createAlertDialog(getContext(),
                    getString(R.string.error_dialog_500_retry_btn));
        } else {
            UiUtils.showErrorDialog(getActivity(), error,
                    (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it fits as a method reference for
     * closing a dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The host activity implements this; onAttach casts the context to it.
     */
    public interface OnBoardingListener {

        void goToStep(int step);

        void onFlowFinished();
    }
}
