package com.briberel.goalalert.injection.module;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.support.NotificationChannels;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the class name, this builds NotificationChannels; the userProvider supplies the
 * TeamRepository.
 */
public final class DataRepositoryFactory implements Factory {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TeamRepository> userProvider;
  private final Provider<UserPreferences> appStateProvider;

  public DataRepositoryFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<TeamRepository> userProvider, Provider<UserPreferences> appStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public Object get() {
    // Arguments are passed in the module's order: context, then team, then preferences.
    NotificationChannels instance = module.provideDataRepository(contextProvider.get(), userProvider.get(), appStateProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
