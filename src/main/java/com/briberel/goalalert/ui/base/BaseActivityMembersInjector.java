/*
 * Static setters that each store one given dependency in the matching package-visible field of a
 * BaseActivity; they only assign and make no null checks.
 */
package com.briberel.goalalert.ui.base;

import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.remote.ApiCDNService;

public final class BaseActivityMembersInjector {

    public static void injectCdnService(BaseActivity instance, ApiCDNService cdnService) {
        instance.cdnService = cdnService;
    }

    public static void injectDataStore(BaseActivity instance, SyncAllHelper dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectPushEventPresenter(BaseActivity instance, PushEventPresenter pushEventPresenter) {
        instance.pushEventPresenter = pushEventPresenter;
    }
}
