/*
 * A stateless Realm transaction that deletes every stored SpeelModel row; since it holds no data,
 * one shared instance serves all callers, and it must run inside a write such as
 * executeTransaction.
 */
package com.briberel.goalalert.data.speel;

import com.briberel.goalalert.data.local.SpeelModel;

import io.realm.Realm;

/**
 * Transaction that removes all SpeelModel records from the store
 */
public final class DeleteSpeelTransaction implements Realm.Transaction {
    public static final DeleteSpeelTransaction instance = new DeleteSpeelTransaction();

    private DeleteSpeelTransaction() {
    }

    @Override
    public void execute(Realm realm) {
        realm.where(SpeelModel.class)
                .findAll()
                .deleteAllFromRealm();
    }
}
