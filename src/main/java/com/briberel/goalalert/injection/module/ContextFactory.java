package com.briberel.goalalert.injection.module;

import android.content.Context;

/**
 * Hands out the Application passed to the module, so it lives for the whole process.
 */
public final class ContextFactory implements e.c.b {
  private final NetworkModule module;

  public ContextFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Context instance = module.provideContext();
    d.e.d.c_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
