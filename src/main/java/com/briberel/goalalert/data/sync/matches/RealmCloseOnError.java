/*
 * RxJava error consumer that ignores the throwable and closes the held realm; getMatch uses it in
 * doOnError.
 */
package com.briberel.goalalert.data.sync.matches;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public final class RealmCloseOnError implements Consumer {
  private final Realm realm;

  @Override
  public final void accept(Object throwable) {
    realm.close();
  }

  public RealmCloseOnError(Realm realm) {
    this.realm = realm;
  }
}
