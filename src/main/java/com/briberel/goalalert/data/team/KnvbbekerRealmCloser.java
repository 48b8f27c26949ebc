package com.briberel.goalalert.data.team;

import io.realm.Realm;

/**
 * Error callback that ignores the error and closes the Realm opened for the knvbbeker query.
 */
public final class KnvbbekerRealmCloser implements g.a.C.f_2 {
  private final Realm realm;

  @Override
  public final void a(Object error) {
    final Realm realm = this.realm;
    realm.close();
  }

  public KnvbbekerRealmCloser(Realm realm) {
    this.realm = realm;
  }
}
