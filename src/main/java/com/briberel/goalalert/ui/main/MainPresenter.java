/*
 * Presenter for the goals screen. It resolves the user's one or two saved teams for the current
 * league, pushes them to the view, and keeps the preferences' current team id in step with the
 * selected tab. attachView registers it as a SharedPreferences listener before the first load, and
 * detachView removes it. While it is registered, a change to "current_league" reloads everything.
 * team1Model, team2Model and currentTab are shared by loadData, updateCurrentTab and
 * getCurrentTeamName. Each time a tab is loaded, loadTabData checks that tab's repository state
 * and may raise a popup.
 */
package com.briberel.goalalert.ui.main;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.TeamConfig;
import com.briberel.goalalert.data.model.UserTeamConfig;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.data.stand.StandRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;
import com.briberel.goalalert.ui.main.goal.MainFragment;

import app.util.Utils;

import javax.inject.Inject;
import timber.log.Timber;

public class MainPresenter extends BasePresenter<MainView> implements SharedPreferences.OnSharedPreferenceChangeListener {
    private ConfigRepository teamConfigStore;
    private TeamRepository teamRepository;
    private SpeelRepository scheduleRepository;
    private StandRepository standRepository;
    private RankingRepository topScorersRepository;
    private UserPreferences preferences;

    /**
     * Tab 1 reads this model and tab 2 reads team2Model. Either one is null when it is not
     * configured or findTeam finds no match.
     */
    private TeamModel team1Model;
    private TeamModel team2Model;
    /**
     * Only 1 and 2 select a team. Any other value leaves the logo and header null and leaves the
     * current team id as it was.
     */
    private int currentTab = 1;

    @Inject
    MainPresenter(ConfigRepository teamConfigStore,
                  TeamRepository teamRepository,
                  SpeelRepository scheduleRepository,
                  StandRepository standRepository,
                  RankingRepository topScorersRepository,
                  UserPreferences preferences) {
        this.teamConfigStore = teamConfigStore;
        this.preferences = preferences;
        this.teamRepository = teamRepository;
        this.topScorersRepository = topScorersRepository;
        this.scheduleRepository = scheduleRepository;
        this.standRepository = standRepository;

    }

    /**
     * Both models are cleared first, so a team from the previous league cannot survive a league
     * whose config is missing. With no user config, nothing is written to preferences and the view
     * gets two null teams. The view is cast to MainFragment without checking attachment; the
     * callers are attachView and the league-change listener, which is registered only between
     * attachView and detachView.
     */
    private void loadData() {
        Timber.d("loadData");
        team1Model = null;
        team2Model = null;
        String league = preferences.getCurrentLeague();

        UserTeamConfig userCfg = teamConfigStore.getUserTeamConfig(league);

        if (userCfg != null) {//load saved teamId's

            if (userCfg.team1 != null) {
                team1Model = teamRepository.findTeam(userCfg.team1, league);
            }
            //save teamId
            preferences.setOneId(team1Model != null ? team1Model.getTeamId() : -1);

            if (userCfg.team2 != null) {
                team2Model = teamRepository.findTeam(userCfg.team2, league);
                // The second id is written only when a second team is configured. Otherwise the
                // tab is forced to 1 and the current team becomes team 1.
                preferences.setTwoId(team2Model != null ? team2Model.getTeamId() : -1);

            } else {
                currentTab = 1;
                preferences.setCurrentTeamId(team1Model != null ? team1Model.getTeamId() : -1);
            }
        }
        ((MainFragment) getView()).setTeams(team1Model, team2Model);
        updateCurrentTab(currentTab);
        ((MainFragment) getView()).showMessage(false, "", "");

        TeamConfig teamConfig = preferences.getLeagueTeamConfig();
        if (teamConfig != null && teamConfig.isShowMessage()) {
            if (teamConfig.getMessageId() > preferences.getMessageRegId()) {
                ((MainFragment) getView()).showMessage(true, teamConfig.getMessage(), teamConfig.getMessageUrl());
            }
        }
    }

    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(this);
        loadData();
        ((MainFragment) getView()).updateOmnitureState();
        Timber.d("omniture state updateCurrentTeamData");
    }

    /**
     * The tab is stored before the view is refreshed, so getCurrentTeamName reflects the new tab.
     * If no view is attached, only currentTab changes.
     */
    public void selectTab(int tab) {
        currentTab = tab;
        if (isViewAttached()) {
            ((MainFragment) getView()).updateOmnitureState();
        }
        updateCurrentTab(tab);
    }

    /**
     * setLogo and setHeader are called even when the team is missing, so they can receive null.
     * The league is shown with its first letter upper-cased, for example "eredivisie" becomes
     * "Eredivisie". A null or empty league leaves the view's league text unchanged.
     */
    public void updateCurrentTab(int tab) {
        Timber.d("updateCurrentTab '%s'", tab);
        if (isViewAttached()) {
            String logo = null;
            String league = null;
            String team = null;
            switch (tab) {
                case 1:
                    if (team1Model != null) {
                        logo = team1Model.getLogo();
                        league = team1Model.getLeague();
                        team = team1Model.getHeader();
                    }
                    preferences.setCurrentTeamId(team1Model != null ? team1Model.getTeamId() : -1);

                    break;
                case 2:
                    if (team2Model != null) {
                        logo = team2Model.getLogo();
                        league = team2Model.getLeague();
                        team = team2Model.getHeader();
                    }
                    preferences.setCurrentTeamId(team2Model != null ? team2Model.getTeamId() : -1);
                    break;
            }
            ((MainFragment) getView()).setLogo(logo);
            ((MainFragment) getView()).setHeader(team);
            if (!TextUtils.isEmpty(league)) {
                league = league.substring(0, 1).toUpperCase() + league.substring(1, league.length());
                ((MainFragment) getView()).setLeague(league);
            }
        }
    }

    /**
     * Returns "" when the current tab's model is null or the tab is neither 1 nor 2.
     */
    public String getCurrentTeamName() {
        switch (currentTab) {
            case 1:
                if (team1Model != null) {
                    return team1Model.getName();
                }
                break;
            case 2:
                if (team2Model != null) {
                    return team2Model.getName();
                }
                break;
        }
        return "";
    }

    public void refreshMatches() {
        preferences.requestMatchRefresh();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String preferenceKey) {
        // Every key other than "current_league" is ignored.
        switch (preferenceKey) {
            case "current_league":
                Timber.d("leagueChanged");
                loadData();
                if (isViewAttached()) {
                    ((MainFragment) getView()).updateOmnitureState();
                }
                break;
        }
    }

    /**
     * Tab 1 shows popup 7 when the standings are loaded. Tab 2 shows popup 4 when the schedule has
     * failed, and reports its last error if it has one. The view's tracking state is refreshed for
     * every index while attached, including indexes without a case.
     */
    public void loadTabData(int index) {
        if (isViewAttached()) {
            switch (index) {
                case 1:
                    if (standRepository != null && standRepository.isLoaded()) {
                        ((MainFragment) getView()).showPopup(7);
                    }
                    break;
                case 2:
                    if (scheduleRepository != null && preferences != null && scheduleRepository.isFailed()) {
                        ((MainFragment) getView()).showPopup(4);
                        if (scheduleRepository.getLastError() != null) {
                            Utils.trackPopup("speelschema:" + preferences.getCurrentLeague() + "_goals",
                                    scheduleRepository.getLastError());
                        }
                    }
                    break;
                case 3:
                    // Popup 5 shows when isFailed() is true.
                    if (topScorersRepository != null && preferences != null && topScorersRepository.isFailed()) {
                        ((MainFragment) getView()).showPopup(5);
                        if (topScorersRepository.getErrorResponse() != null) {
                            Utils.trackPopup("topscorers:" + preferences.getCurrentLeague() + "_goals",
                                    topScorersRepository.getErrorResponse());
                        }
                    }
                    break;
            }
            ((MainFragment) getView()).updateOmnitureState();

        }
    }

    /**
     * Unregistering stops league changes from triggering loadData once the view is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        preferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
