/*
 * Builds a new TypefaceCache from the provider's Context on every get(); each construction reloads
 * every listed font into the shared static cache.
 */
package com.briberel.goalalert.support;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceCacheFactory implements Factory {
  private final Provider<Context> contextProvider;

  public TypefaceCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new TypefaceCache(contextProvider.get());
  }
}
