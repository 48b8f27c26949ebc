/*
 * Creates a new SpeelRepository each time get() is called, resolving all five dependencies from
 * their Providers at that moment. Every call builds a new instance. So the per-league next-page
 * URLs and error state a SpeelRepository keeps are not shared between instances from separate
 * get() calls.
 */
package com.briberel.goalalert.data.speel;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.league.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SpeelRepositoryFactory implements Factory<SpeelRepository> {
  private final Provider<ApiCDNService> cdnServiceProvider;

  private final Provider<ConfigRepository> leagueSourceProvider;

  private final Provider<TimeManager> dateParserProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> settingsProvider;

  public SpeelRepositoryFactory(
      Provider<ApiCDNService> cdnServiceProvider,
      Provider<ConfigRepository> leagueSourceProvider,
      Provider<TimeManager> dateParserProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> settingsProvider) {
    this.cdnServiceProvider = cdnServiceProvider;
    this.leagueSourceProvider = leagueSourceProvider;
    this.dateParserProvider = dateParserProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SpeelRepository get() {
    // Arguments follow the SpeelRepository constructor's order: cdnService, leagueSource,
    // dateParser, eventBus, settings.
    return new SpeelRepository(
        cdnServiceProvider.get(),
        leagueSourceProvider.get(),
        dateParserProvider.get(),
        eventBusProvider.get(),
        settingsProvider.get());
  }
}
