/*
 * Supplies NotificationChannels for injection: get() reads a Context, a TeamRepository and
 * UserPreferences from its three providers, in that order, and passes them to
 * NetworkModule.provideNotificationChannels, which constructs a new object on every call. A null
 * result is rejected by checkNotNull with a NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.support.NotificationChannels;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds NotificationChannels; the teamRepositoryProvider supplies the TeamRepository.
 */
public final class NotificationChannelsFactory implements Factory {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TeamRepository> teamRepositoryProvider;
  /**
   * Supplies the UserPreferences that becomes the third argument to provideNotificationChannels.
   */
  private final Provider<UserPreferences> appStateProvider;

  public NotificationChannelsFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<TeamRepository> teamRepositoryProvider, Provider<UserPreferences> appStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public Object get() {
    NotificationChannels instance = module.provideNotificationChannels(contextProvider.get(), teamRepositoryProvider.get(), appStateProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
