package com.briberel.goalalert.data.score;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

/**
 * A cleanup-on-error consumer that simply closes the given {@link Realm}.
 */
public final class RealmCloseOnError implements Consumer<Throwable> {
    private final Realm realm;

    public RealmCloseOnError(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void accept(Throwable e) {
        // Closes the Realm only on error; the success path must close it separately or the
        // instance stays open.
        realm.close();
    }
}
