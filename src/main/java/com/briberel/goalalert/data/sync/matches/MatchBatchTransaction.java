package com.briberel.goalalert.data.sync.matches;

import io.realm.Realm;

/**
 * Transaction that writes the collection in one call. MatchRepository runs it through the realm's
 * executeTransactionAsync method.
 */
public final class MatchBatchTransaction implements Realm.Transaction {
  private final Iterable models;

  @Override
  public final void execute(Realm realm) {
    realm.copyToRealm(models);
  }

  public MatchBatchTransaction(Iterable models) {
    this.models = models;
  }
}
