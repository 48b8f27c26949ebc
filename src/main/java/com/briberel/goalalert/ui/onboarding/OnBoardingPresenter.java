/*
 * Loads a league's teams for the onboarding view and saves the user's selection. attachView
 * registers on the event bus and loads the teams, a successful TeamUpdateEvent reloads them, and
 * detachView unregisters. saveTeams stores the selection. It then either moves to the next
 * onboarding step or, from the main screen or for knvbbeker, uploads the selection, syncs team
 * configs and marks onboarding complete. All RxJava work goes into the shared disposables
 * container, which the upload path clears before adding its own chain. Every view call casts to
 * OnBoardingFragment.
 */
package com.briberel.goalalert.ui.onboarding;

import android.content.Context;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.sync.SyncRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.events.syncEvents.TeamUpdateEvent;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class OnBoardingPresenter extends BasePresenter<OnBoardingView> {

    private String leagueType;
    /**
     * configRepository holds the TeamRepository used to read teams; userRepository holds the
     * ConfigRepository used to save, upload and fetch user config.
     */
    private TeamRepository configRepository;
    private ConfigRepository userRepository;
    private Context context;
    private EventBus eventBus;
    private MatchRepository teamSelectionRepository;
    private UserPreferences userSession;
    private boolean fromMain;

    @Inject
    public OnBoardingPresenter(UserPreferences userSession, EventBus eventBus,
                               MatchRepository teamSelectionRepository,
                               Context context,
                               TeamRepository configRepository,
                               ConfigRepository userRepository) {
        this.configRepository = configRepository;
        this.userRepository = userRepository;
        this.context = context;
        this.eventBus = eventBus;
        this.teamSelectionRepository = teamSelectionRepository;
        this.userSession = userSession;
    }

    /**
     * Does nothing until setLeagueType has given a non-empty type. The selection map is read at
     * once and the sorted list arrives later. The button text changes only when at least one team
     * is already selected, e.g. two saved teams give the two-teams text. Any load error shows the
     * generic dialog.
     */
    private void loadTeams() {
        if (getLeagueType() != null && !getLeagueType().isEmpty()) {

            final Map<Long, TeamModel> teamSelection =
                    configRepository.getTeamsByLeague(getLeagueType());

            disposables.add(configRepository.getTeamsSorted(getLeagueType(),
                    "onboardingSeq")
                    .subscribe(teamModelList -> {

                        if (teamSelection.size() > 0) {
                            ((OnBoardingFragment) getView()).updateBottomButton(teamSelection.size());
                        }
                        ((OnBoardingFragment) getView()).showTeams(teamModelList, teamSelection);
                    }, throwable -> {
                        ((OnBoardingFragment) getView()).showUpdateError(null);
                    }));
        }
    }

    public String getLeagueType() {
        return leagueType;
    }

    /**
     * Delivered on the main thread only while registered, between attachView and detachView;
     * failed updates are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamUpdate(TeamUpdateEvent event) {
        if (event.isSuccess()) {
            loadTeams();
        }
    }

    public void setFromMain(boolean fromMain) {
        this.fromMain = fromMain;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    /**
     * EventBus throws if the same subscriber registers twice, so each attach must stay paired with
     * the unregister in detachView.
     */
    @Override
    public void attachView(OnBoardingView view) {
        super.attachView(view);
        eventBus.register(this);
        loadTeams();
    }

    @Override
    public void detachView() {
        super.detachView();
        eventBus.unregister(this);
    }

    /**
     * Reordering reverses the caller's list in place: onboardingSeq values 5 then 2 become 2 then
     * 5, while equal values keep their order. Other list sizes are saved as given.
     */
    public void saveTeams(List<TeamModel> selectedTeams) {
        // keep the two selected teams in onboarding sequence order
        if (selectedTeams.size() == 2) {
            if (selectedTeams.get(0).getOnboardingSeq() > selectedTeams.get(1).getOnboardingSeq()) {
                Collections.reverse(selectedTeams);
            }
        }
        userRepository.saveTeamSelection(selectedTeams, getLeagueType(),
                new SyncRepository.SyncListener() {
                    @Override
                    public void onError(String msg) {

                        // The save can finish after the view detaches, so each callback checks
                        // isViewAttached before touching the view.
                        if (isViewAttached()) {
                            ((OnBoardingFragment) getView()).getSimpleClassName();
                            ((OnBoardingFragment) getView()).showUpdateError(null);
                        }

                    }

                    @Override
                    public void onSuccess() {
                        if (isViewAttached()) {
                            // Only the main-screen flow and the knvbbeker league upload right
                            // away; other leagues just stop the spinner and advance a step.
                            if (fromMain || getLeagueType().equals("knvbbeker")) {

                                if (isViewAttached()) {
                                    ((OnBoardingFragment) getView()).mSplashSpinner.setSpinning(true);
                                }

                                // Clearing disposes a still-pending team load so it cannot call
                                // back during the upload; the container stays usable for the add
                                // below.
                                if (!disposables.isDisposed()) {
                                    disposables.clear();
                                }

                                // The upload returns the server configuration, whose teamSelection
                                // is fed into syncAllTeamConfigs. Emitted items are only logged,
                                // and the completion callback ends onboarding.
                                disposables.add(userRepository.uploadTeamSelection()
                                        .flatMap(configuration ->

                                                teamSelectionRepository
                                                        .syncAllTeamConfigs(Observable.just(configuration
                                                                .teamSelection), true))
                                        .subscribe(stringListMap -> {
                                                    Timber.d("onNext");
                                                }
                                                , throwable -> {
                                                    if (isViewAttached()) {
                                                        ((OnBoardingFragment) getView()).getSimpleClassName();
                                                        // parseError can return null, and then the spinner
                                                        // stops but no dialog appears.
                                                        ErrorResponse errorResponse =
                                                                parseError(context, throwable);
                                                        if (errorResponse != null) {
                                                            // A 403 first refetches the user config and then
                                                            // shows the same error whether that fetch succeeds
                                                            // or fails.
                                                            if (errorResponse.code == 403) {
                                                                if (!disposables.isDisposed()) {
                                                                    disposables.clear();
                                                                }
                                                                disposables.add
                                                                        (userRepository
                                                                                .getUserConfig()
                                                                                .subscribe(
                                                                                        userConfigModel
                                                                                                -> {
                                                                                            ((OnBoardingFragment) getView())
                                                                                                    .showUpdateError(errorResponse);
                                                                                        },
                                                                                        err -> {
                                                                                            ((OnBoardingFragment) getView())
                                                                                                    .showUpdateError(errorResponse);
                                                                                        }));
                                                            } else {
                                                                // Server errors such as 503 get a generic message in
                                                                // place of their own; other non-403 codes keep the
                                                                // message as received.
                                                                if (errorResponse.code > 499) {
                                                                    errorResponse.message =
                                                                            context.getString
                                                                                    (R.string
                                                                                            .error_occurred_while_processing);
                                                                }
                                                                ((OnBoardingFragment) getView()).showUpdateError(errorResponse);
                                                            }


                                                        }
                                                    }
                                                },
                                                () -> {
                                                    // Only successful completion of both upload and sync
                                                    // marks onboarding complete; the view then stops the
                                                    // spinner and finishes the flow.
                                                    userSession.setOnboardingComplete(true);
                                                    ((OnBoardingFragment) getView()).getSimpleClassName();
                                                    ((OnBoardingFragment) getView()).notifyTaskFinished();
                                                }));
                            } else {
                                ((OnBoardingFragment) getView()).getSimpleClassName();
                                ((OnBoardingFragment) getView()).navigateToNextStep();
                            }
                        }
                    }
                }
        );
    }
}
