package com.briberel.goalalert.data.team;

import io.realm.Realm;

/**
 * Error callback that ignores the error and closes the Realm opened for the jupilerleague query.
 */
public final class JupilerleagueRealmCloser implements g.a.C.f_2 {
  private final Realm realm;

  @Override
  public final void a(Object error) {
    final Realm realm = this.realm;
    realm.close();
  }

  public JupilerleagueRealmCloser(Realm realm) {
    this.realm = realm;
  }
}
