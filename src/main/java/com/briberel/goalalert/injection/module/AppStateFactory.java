package com.briberel.goalalert.injection.module;

import com.briberel.goalalert.UserPreferences;

/**
 * Each get() asks the module again, which yields a new UserPreferences each time.
 */
public final class AppStateFactory implements e.c.b {
  private final NetworkModule module;

  public AppStateFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    UserPreferences instance = module.provideAppState();
    d.e.d.c_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
