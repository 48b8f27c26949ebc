/*
 * RxJava Consumer that discards each value it receives; it keeps no state, so the single INSTANCE
 * is shared.
 */
package com.briberel.goalalert.data;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
  public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

  private NoOpBooleanConsumer() {
  }

  @Override
  public final void accept(Object value) {
    // The emitted value is ignored.
  }
}
