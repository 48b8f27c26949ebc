/*
 * RxJava error callback that closes the Realm instance it holds; the error passed in is not used.
 */
package com.briberel.goalalert.data.team;

import io.realm.Realm;
import io.reactivex.functions.Consumer;

public final class EredivisieRealmCloser implements Consumer {
  private final Realm realm;

  @Override
  public final void accept(Object error) {
    realm.close();
  }

  public EredivisieRealmCloser(Realm realm) {
    this.realm = realm;
  }
}
