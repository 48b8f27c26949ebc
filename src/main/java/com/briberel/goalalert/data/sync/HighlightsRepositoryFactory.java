/*
 * Dagger Factory that builds a new HighlightsRepository on each get call. The constructor stores
 * four providers, one for each of the CDN service, the time formatter, the context and the
 * preferences. get asks each provider at call time and passes the values in the repository's
 * constructor order. The factory caches nothing, so whether repositories share instances depends
 * only on what the providers hand out.
 */
package com.briberel.goalalert.data.sync;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.format.TimeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightsRepositoryFactory implements Factory {
  private final Provider<ApiCDNService> cdnServiceProvider;

  private final Provider<TimeManager> dateFormatterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> preferencesProvider;

  public HighlightsRepositoryFactory(
      Provider<ApiCDNService> cdnServiceProvider,
      Provider<TimeManager> dateFormatterProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> preferencesProvider) {
    this.cdnServiceProvider = cdnServiceProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // A fresh repository also means fresh next-page paths and a cleared error state.
    HighlightsRepository instance =
        new HighlightsRepository(
            cdnServiceProvider.get(),
            dateFormatterProvider.get(),
            contextProvider.get(),
            preferencesProvider.get());
    return instance;
  }
}
