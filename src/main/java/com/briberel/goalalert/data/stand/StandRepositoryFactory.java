/*
 * Dagger factory that builds a new StandRepository on every get call. It asks each of its three
 * providers for a value at that moment, not when the factory is built.
 */
package com.briberel.goalalert.data.stand;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;

public final class StandRepositoryFactory implements Factory {
  private final Provider<ApiCDNService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> appSettingsProvider;

  public StandRepositoryFactory(
      Provider<ApiCDNService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> appSettingsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the StandRepository constructor: API service, then event bus, then
    // preferences.
    return new StandRepository(
        apiServiceProvider.get(), eventBusProvider.get(), appSettingsProvider.get());
  }

}
