package com.briberel.goalalert.injection.module;

import com.google.gson.Gson;

/**
 * Each get() builds a new Gson instance with the same settings.
 */
public final class GsonFactory implements e.c.b {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Gson instance = module.provideGson();
    d.e.d.c_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
