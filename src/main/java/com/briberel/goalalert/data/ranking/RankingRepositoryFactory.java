/*
 * Factory that builds RankingRepository instances from four providers: the CDN API service, the
 * league config repository, the event bus and user preferences. The providers are held and read
 * only when get is called.
 */
package com.briberel.goalalert.data.ranking;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.league.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RankingRepositoryFactory implements Factory {
    private final Provider<ApiCDNService> apiServiceProvider;
    private final Provider<ConfigRepository> leagueSourceProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public RankingRepositoryFactory(Provider<ApiCDNService> apiServiceProvider, Provider<ConfigRepository> leagueSourceProvider, Provider<EventBus> eventBusProvider, Provider<UserPreferences> preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.leagueSourceProvider = leagueSourceProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Every call constructs a new RankingRepository and resolves each provider again; nothing
        // is cached here, so next URLs and error state belong to each instance.
        RankingRepository instance = new RankingRepository(this.apiServiceProvider.get(), this.leagueSourceProvider.get(), this.eventBusProvider.get(), this.preferencesProvider.get());
        return instance;
    }

}
