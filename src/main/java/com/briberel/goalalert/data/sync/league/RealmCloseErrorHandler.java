package com.briberel.goalalert.data.sync.league;

import g.a.C.f_2;

import io.realm.Realm;

/**
 * Closes the captured Realm on any stream error, whatever the error type.
 */
public final class RealmCloseErrorHandler implements f_2 {
    private final Realm realm;

    public RealmCloseErrorHandler(Realm realm) {
        this.realm = realm;
    }

    @Override
    public final void a(Object error) {
        Realm realm = this.realm;
        Throwable throwable = (Throwable) error;
        realm.close();
    }
}
