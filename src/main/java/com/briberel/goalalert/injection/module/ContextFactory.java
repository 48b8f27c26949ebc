/*
 * Supplies the application Context by calling NetworkModule.provideContext on each get(), and
 * rejects a null result with NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final NetworkModule module;

  public ContextFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The module returns the Application it stores, so every call yields the same object.
    Context instance = module.provideContext();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
