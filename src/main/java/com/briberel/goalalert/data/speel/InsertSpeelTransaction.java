package com.briberel.goalalert.data.speel;

import io.realm.Realm;

/**
 * Transaction that writes the given models to the store
 */
public final class InsertSpeelTransaction implements Realm.Transaction {

    private final Iterable models;

    public InsertSpeelTransaction(Iterable models) {
        this.models = models;
    }

    @Override
    public void execute(Realm realm) {
        // Writes the models as given; the caller must set the league beforehand so league queries
        // find them.
        realm.copyToRealm(models);
    }
}
