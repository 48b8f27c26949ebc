/*
 * Holds a batch of video models and, when Realm runs it as a transaction, copies every item into
 * the database.
 */
package com.briberel.goalalert.data.sync.schedule;

import com.briberel.goalalert.data.local.InternationalVideoModel;

import io.realm.Realm;

/**
 * Exec to perform database update of InternationVideos
 */
public final class InternationalVideoInsert implements Realm.Transaction {
  private final Iterable<InternationalVideoModel> items;

  public InternationalVideoInsert(Iterable<InternationalVideoModel> items) {

    this.items = items;
  }

  @Override public void execute(Realm realm) {
    realm.copyToRealm(items);
  }
}
