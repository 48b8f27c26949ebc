/*
 * Supplies UserPreferences through NetworkModule.providePreferences, which wraps the application
 * in a new instance on each get(); a null result throws NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import com.briberel.goalalert.UserPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory {
  private final NetworkModule module;

  public PreferencesFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    UserPreferences instance = module.providePreferences();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
