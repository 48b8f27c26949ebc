/*
 * Builds a VideoRepository for Dagger by taking one instance from each of six providers and
 * passing them to the repository constructor. Whether those instances are shared across calls
 * depends on the providers.
 */
package com.briberel.goalalert.data.sync.schedule;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.format.TimeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdateRepositoryFactory implements Factory<VideoRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiCDNService> cdnServiceProvider;
  private final Provider<ApiKPNService> kpnServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<TimeManager> dateParserProvider;
  private final Provider<UserPreferences> readIdsStoreProvider;

  public UpdateRepositoryFactory(Provider<Context> contextProvider,
      Provider<ApiCDNService> cdnServiceProvider,
      Provider<ApiKPNService> kpnServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TimeManager> dateParserProvider,
      Provider<UserPreferences> readIdsStoreProvider) {

    this.contextProvider = contextProvider;
    this.cdnServiceProvider = cdnServiceProvider;
    this.kpnServiceProvider = kpnServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.dateParserProvider = dateParserProvider;
    this.readIdsStoreProvider = readIdsStoreProvider;
  }

  /**
   * Each call creates a new repository, so the sync and mute state fields are not shared between
   * repositories from separate calls.
   */
  @Override
  public VideoRepository get() {

    // The argument order must match the VideoRepository constructor: context, CDN service, KPN
    // service, event bus, time manager, preferences.
    return new VideoRepository(
        contextProvider.get(),
        cdnServiceProvider.get(),
        kpnServiceProvider.get(),
        eventBusProvider.get(),
        dateParserProvider.get(),
        readIdsStoreProvider.get());
  }
}
