/*
 * Factory that creates a new TimeManager on each get call, passing the current values of the API
 * service and event bus providers.
 */
package com.briberel.goalalert.data.sync.format;

import com.briberel.goalalert.data.remote.ApiKPNService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TimeManagerFactory implements Factory {
    private final Provider<ApiKPNService> apiServiceProvider;
    private final Provider<EventBus> eventBusProvider;

    public TimeManagerFactory(Provider<ApiKPNService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        // No instance is cached, so each TimeManager starts with its own zero time offset.
        TimeManager instance = new TimeManager(apiServiceProvider.get(), eventBusProvider.get());
        return instance;
    }
}
