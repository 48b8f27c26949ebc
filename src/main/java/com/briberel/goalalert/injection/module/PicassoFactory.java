/*
 * Supplies the Picasso image loader: get() passes the provider's OkHttpClient to
 * NetworkModule.provideImageLoader, which builds a new Picasso on each call; a null result throws
 * NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the image loader from whichever OkHttpClient the provider supplies.
 */
public final class PicassoFactory implements Factory {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;

  public PicassoFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    // Picasso downloads through this client, so its interceptors and hostname verifier apply to
    // image requests.
    Picasso instance = module.provideImageLoader(clientProvider.get());
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
