package com.briberel.goalalert.data.sync.matches;

import g.a.C.f_2;

import io.realm.Realm;

/**
 * Closes the captured realm on error, so an open realm is not left behind when a query stream
 * fails.
 */
public final class RealmCloseOnError implements f_2 {
  private final Realm realm;

  @Override
  public final void a(Object throwable) {
    realm.close();
  }

  public RealmCloseOnError(Realm realm) {
    this.realm = realm;
  }
}
