/*
 * Realm transaction that copies the given collection of ranking objects into the database when the
 * caller executes it.
 */
package com.briberel.goalalert.data.ranking;

import io.realm.Realm;

public final class InsertRankingsTransaction implements Realm.Transaction {
    private final Iterable rankings;

    public InsertRankingsTransaction(Iterable rankings) {
        this.rankings = rankings;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealm(this.rankings);
    }
}
