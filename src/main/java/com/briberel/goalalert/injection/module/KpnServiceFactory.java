/*
 * Supplies the ApiKPNService Retrofit service: get() takes an OkHttpClient and a Gson from its
 * providers and passes them to NetworkModule.provideKpnService, which builds a new Retrofit
 * instance on every call.
 */
package com.briberel.goalalert.injection.module;

import com.google.gson.Gson;
import com.briberel.goalalert.data.remote.ApiKPNService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KpnServiceFactory implements Factory {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public KpnServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    ApiKPNService instance = module.provideKpnService(clientProvider.get(), gsonProvider.get());
    // If the module returns null, this throws NullPointerException with the message, so the caller
    // never gets null.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
