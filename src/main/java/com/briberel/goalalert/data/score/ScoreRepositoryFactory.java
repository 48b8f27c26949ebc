/*
 * Creates a new ScoreRepository each time get() is called, pulling each of the five dependencies
 * from its Provider at that moment. The constructor only stores the providers, so no dependency is
 * resolved until get() runs and nothing is cached here. Whether instances are shared depends on
 * what the providers return.
 */
package com.briberel.goalalert.data.score;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.matches.MatchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ScoreRepositoryFactory implements Factory<ScoreRepository> {
  private final Provider<ApiCDNService> cdnServiceProvider;

  private final Provider<ApiKPNService> kpnServiceProvider;

  private final Provider<MatchRepository> localStoreProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> settingsProvider;

  public ScoreRepositoryFactory(
      Provider<ApiCDNService> cdnServiceProvider,
      Provider<ApiKPNService> kpnServiceProvider,
      Provider<MatchRepository> localStoreProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> settingsProvider) {
    this.cdnServiceProvider = cdnServiceProvider;
    this.kpnServiceProvider = kpnServiceProvider;
    this.localStoreProvider = localStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ScoreRepository get() {
    // Arguments follow the ScoreRepository constructor's order: cdnService, kpnService,
    // localStore, eventBus, settings.
    return new ScoreRepository(
        cdnServiceProvider.get(),
        kpnServiceProvider.get(),
        localStoreProvider.get(),
        eventBusProvider.get(),
        settingsProvider.get());
  }
}
