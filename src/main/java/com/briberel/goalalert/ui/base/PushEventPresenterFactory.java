/*
 * Supplies PushEventPresenter instances for Dagger. Each get call takes one value from each of the
 * three providers and builds a new presenter from them, so any sharing of those values depends on
 * how the providers are scoped. It holds providers rather than values, so nothing is resolved
 * until a presenter is requested.
 */
package com.briberel.goalalert.ui.base;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PushEventPresenterFactory implements Factory<PushEventPresenter> {
  private final Provider<ApiCDNService> apiServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public PushEventPresenterFactory(Provider<ApiCDNService> apiServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<UserPreferences> preferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PushEventPresenter get() {
    return new PushEventPresenter(
        apiServiceProvider.get(), eventBusProvider.get(), preferencesProvider.get());
  }
}
