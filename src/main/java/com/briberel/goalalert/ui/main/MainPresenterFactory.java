/*
 * Dagger factory that builds a MainPresenter from six providers. The constructor only stores the
 * providers. Each get() calls every provider again and passes the results in MainPresenter's
 * constructor order: config, team, schedule, standings, ranking repositories, then preferences.
 * Because the raw Factory type is implemented, get() returns Object, and callers must cast the
 * result.
 */
package com.briberel.goalalert.ui.main;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.data.stand.StandRepository;
import com.briberel.goalalert.data.team.TeamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory {
    private final Provider<ConfigRepository> teamConfigStoreProvider;
    private final Provider<TeamRepository> teamRepositoryProvider;
    private final Provider<SpeelRepository> scheduleRepositoryProvider;
    private final Provider<StandRepository> standRepositoryProvider;
    private final Provider<RankingRepository> topScorersRepositoryProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public MainPresenterFactory(Provider<ConfigRepository> teamConfigStoreProvider,
                                Provider<TeamRepository> teamRepositoryProvider,
                                Provider<SpeelRepository> scheduleRepositoryProvider,
                                Provider<StandRepository> standRepositoryProvider,
                                Provider<RankingRepository> topScorersRepositoryProvider,
                                Provider<UserPreferences> preferencesProvider) {


        this.teamConfigStoreProvider = teamConfigStoreProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.standRepositoryProvider = standRepositoryProvider;
        this.topScorersRepositoryProvider = topScorersRepositoryProvider;
        this.preferencesProvider = preferencesProvider;

    }

    /**
     * Every call returns a new presenter. Whether the repositories inside it are shared depends on
     * the scopes behind the providers.
     */
    @Override
    public Object get() {

        return new MainPresenter(teamConfigStoreProvider.get(),
                teamRepositoryProvider.get(),
                scheduleRepositoryProvider.get(),
                standRepositoryProvider.get(),
                topScorersRepositoryProvider.get(),
                preferencesProvider.get());
    }
}
