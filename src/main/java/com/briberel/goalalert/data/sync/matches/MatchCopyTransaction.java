package com.briberel.goalalert.data.sync.matches;

import io.realm.Realm;

/**
 * Used by storeMatches when copy is true, and runs through the realm's executeTransaction method.
 */
public final class MatchCopyTransaction implements Realm.Transaction {
  private final Iterable models;

  @Override
  public final void execute(Realm realm) {
    realm.copyToRealm(models);
  }

  public MatchCopyTransaction(Iterable models) {
    this.models = models;
  }
}
