/*
 * Supplies Gson through NetworkModule.provideGson; each get() builds a new, identically configured
 * Gson, and a null result throws NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Gson instance = module.provideGson();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
