package com.briberel.goalalert.data.team;

import io.realm.Realm;

/**
 * Error callback that ignores the error and closes the Realm opened for the dutchwomen query.
 */
public final class DutchWomenRealmCloser implements g.a.C.f_2 {
  private final Realm realm;

  @Override
  public final void a(Object error) {
    final Realm realm = this.realm;
    realm.close();
  }

  public DutchWomenRealmCloser(Realm realm) {
    this.realm = realm;
  }
}
