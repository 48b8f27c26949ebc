/*
 * Shared, stateless Realm transaction that deletes every stored RankingModel row when executed.
 */
package com.briberel.goalalert.data.ranking;

import com.briberel.goalalert.data.local.RankingModel;

import io.realm.Realm;

public final class ClearRankingsTransaction implements Realm.Transaction {

    private ClearRankingsTransaction() {
    }

    /**
     * The single shared instance; reuse works because execute holds no state.
     */
    public static final ClearRankingsTransaction INSTANCE = new ClearRankingsTransaction();

    @Override
    public final void execute(Realm realm) {
        realm.where(RankingModel.class).findAll().deleteAllFromRealm();
    }

}
