/*
 * RxJava error callback that closes the Realm instance it was given; the error object itself is
 * ignored.
 */
package com.briberel.goalalert.data.team;

import io.realm.Realm;
import io.reactivex.functions.Consumer;

public final class DutchWomenRealmCloser implements Consumer {
  private final Realm realm;

  @Override
  public final void accept(Object error) {
    realm.close();
  }

  public DutchWomenRealmCloser(Realm realm) {
    this.realm = realm;
  }
}
