package com.briberel.goalalert.injection.module;

import org.greenrobot.eventbus.EventBus;

/**
 * Always returns the same process-wide default EventBus.
 */
public final class EventBusFactory implements e.c.b {
  private final NetworkModule module;

  public EventBusFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    EventBus instance = module.provideEventBus();
    d.e.d.c_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
