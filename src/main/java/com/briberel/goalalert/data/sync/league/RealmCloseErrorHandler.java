/*
 * Rx error consumer that closes the held Realm whenever a stream reports an error, whatever the
 * error is.
 */
package com.briberel.goalalert.data.sync.league;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class RealmCloseErrorHandler implements Consumer {
    private final Realm realm;

    public RealmCloseErrorHandler(Realm realm) {
        this.realm = realm;
    }

    @Override
    public final void accept(Object error) {
        realm.close();
    }
}
