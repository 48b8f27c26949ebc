package com.briberel.goalalert.injection.module;

import com.briberel.goalalert.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again, which yields a new UserPreferences each time.
 */
public final class AppStateFactory implements Factory {
  private final NetworkModule module;

  public AppStateFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    UserPreferences instance = module.provideAppState();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
