package com.briberel.goalalert.data.ranking;

import g.a.C.f_2;

import io.realm.Realm;

/**
 * Closes the captured Realm when a stream fails, so that the instance does not stay open after an
 * error.
 */
public final class RealmCloseErrorHandler implements f_2 {
    private final Realm realm;

    public RealmCloseErrorHandler(Realm realm) {
        this.realm = realm;
    }

    @Override
    public final void a(Object error) {
        Realm realm = this.realm;
        // The cast throwable is not used; any error leads to a close.
        Throwable throwable = (Throwable) error;
        realm.close();
    }
}
