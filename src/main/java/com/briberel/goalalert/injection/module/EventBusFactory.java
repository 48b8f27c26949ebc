/*
 * Supplies an EventBus through NetworkModule.provideEventBus, which returns the library's default
 * instance, so every get() yields the same bus; a null result throws NullPointerException.
 */
package com.briberel.goalalert.injection.module;

import org.greenrobot.eventbus.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory {
  private final NetworkModule module;

  public EventBusFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    EventBus instance = module.provideEventBus();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
