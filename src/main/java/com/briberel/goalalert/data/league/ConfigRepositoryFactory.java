/*
 * Builds ConfigRepository instances for the Dagger Factory interface from six providers. Nothing
 * is resolved when the factory is constructed. Each get() call asks every provider once, in
 * constructor parameter order, and returns a new repository with no caching. Because the Factory
 * type is raw, get() is typed as Object.
 */
package com.briberel.goalalert.data.league;

import com.google.gson.Gson;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.support.NotificationChannels;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConfigRepositoryFactory implements Factory {
   private final Provider<ApiKPNService> kpnServiceProvider;
   private final Provider<ApiCDNService> cdnServiceProvider;
   private final Provider<EventBus> eventBusProvider;
   private final Provider<UserPreferences> teamConfigStoreProvider;
   private final Provider<NotificationChannels> userConfigManagerProvider;
   private final Provider<Gson> gsonProvider;

   /**
    * Only stores the providers; none of them is called until get().
    */
   public ConfigRepositoryFactory(Provider<ApiKPNService> kpnServiceProvider, Provider<ApiCDNService> cdnServiceProvider, Provider<EventBus> eventBusProvider, Provider<UserPreferences> teamConfigStoreProvider, Provider<NotificationChannels> userConfigManagerProvider, Provider<Gson> gsonProvider) {
      this.kpnServiceProvider = kpnServiceProvider;
      this.cdnServiceProvider = cdnServiceProvider;
      this.eventBusProvider = eventBusProvider;
      this.teamConfigStoreProvider = teamConfigStoreProvider;
      this.userConfigManagerProvider = userConfigManagerProvider;
      this.gsonProvider = gsonProvider;
   }

   @Override
   public Object get() {
      // Each call creates a new instance, so sharing one repository has to come from a scope
      // outside this factory.
      return new ConfigRepository(this.kpnServiceProvider.get(), this.cdnServiceProvider.get(), this.eventBusProvider.get(), this.teamConfigStoreProvider.get(), this.userConfigManagerProvider.get(), this.gsonProvider.get());
   }
}
