/*
 * Realm transaction that copies the held models into the realm in one call; saveHighlights runs it
 * synchronously.
 */
package com.briberel.goalalert.data.sync;

import io.realm.Realm;

public final class HighlightsInsertTransaction implements Realm.Transaction {
  private final Iterable models;

  @Override
  public final void execute(Realm realm) {
    realm.copyToRealm(models);
  }

  public HighlightsInsertTransaction(Iterable models) {
    this.models = models;
  }
}
