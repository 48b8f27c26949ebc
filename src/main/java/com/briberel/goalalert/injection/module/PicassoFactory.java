package com.briberel.goalalert.injection.module;

import d.f.a.t;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the image loader t from whichever OkHttpClient the provider supplies.
 */
public final class PicassoFactory implements e.c.b {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;

  public PicassoFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    // A new loader is built on each call, so each instance keeps its own cache.
    t instance = module.provideImageLoader(clientProvider.get());
    d.e.d.c_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
