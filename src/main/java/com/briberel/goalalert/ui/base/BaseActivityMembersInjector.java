package com.briberel.goalalert.ui.base;

import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.remote.ApiCDNService;

import e.b;

public final class BaseActivityMembersInjector implements b<BaseActivity> {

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
