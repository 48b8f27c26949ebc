/*
 * Dagger Factory that creates a new MatchRepository on every get call. The constructor stores five
 * providers, one for each of the CDN service, time formatter, config repository, event bus and
 * preferences. get asks each provider at call time and passes the values in the repository's
 * constructor order. The factory keeps no instance of its own, so any sharing between repositories
 * comes from the providers.
 */
package com.briberel.goalalert.data.sync.matches;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.league.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MatchRepositoryFactory implements Factory {
  private final Provider<ApiCDNService> cdnServiceProvider;

  private final Provider<TimeManager> dateFormatterProvider;

  /**
   * Supplies the ConfigRepository that the repository uses to turn stored team configs into
   * UserTeamConfig.
   */
  private final Provider<ConfigRepository> teamConfigConverterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public MatchRepositoryFactory(
      Provider<ApiCDNService> cdnServiceProvider,
      Provider<TimeManager> dateFormatterProvider,
      Provider<ConfigRepository> teamConfigConverterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.cdnServiceProvider = cdnServiceProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.teamConfigConverterProvider = teamConfigConverterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    MatchRepository instance =
        new MatchRepository(
            cdnServiceProvider.get(),
            dateFormatterProvider.get(),
            teamConfigConverterProvider.get(),
            eventBusProvider.get(),
            preferencesProvider.get());
    return instance;
  }
}
