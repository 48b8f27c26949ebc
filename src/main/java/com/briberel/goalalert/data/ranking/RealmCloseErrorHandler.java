/*
 * Rx error callback that closes the Realm it was given when a stream fails; the error object
 * itself is ignored.
 */
package com.briberel.goalalert.data.ranking;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class RealmCloseErrorHandler implements Consumer {
    private final Realm realm;

    public RealmCloseErrorHandler(Realm realm) {
        this.realm = realm;
    }

    @Override
    public final void accept(Object error) {
        // Any error leads to a close.
        realm.close();
    }
}
