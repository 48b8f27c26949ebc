/*
 * Supplies the CDN OkHttpClient for injection: get() takes a Context and UserPreferences from its
 * two providers and passes them to NetworkModule.provideCdnClient.
 */
package com.briberel.goalalert.injection.module;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CdnClientFactory implements Factory {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UserPreferences> appStateProvider;

  public CdnClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<UserPreferences> appStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public Object get() {
    // Every call builds a fresh client, because provideCdnClient starts a new OkHttpClient.Builder
    // each time.
    OkHttpClient instance = module.provideCdnClient(contextProvider.get(), appStateProvider.get());
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive null.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
