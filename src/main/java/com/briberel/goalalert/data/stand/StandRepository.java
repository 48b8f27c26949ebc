/*
 * Implements the sync repository contract for stand models and reports a loaded flag through
 * isLoaded; dependency injection builds it from the API service, event bus and user preferences.
 */
package com.briberel.goalalert.data.stand;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.StandModel;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.sync.SyncRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class StandRepository implements SyncRepository<StandModel> {
    private boolean loaded;

    @Inject
    public StandRepository(ApiCDNService apiService, EventBus eventBus, UserPreferences appSettings) {

    }

    public boolean isLoaded() {
        return loaded;
    }
}
