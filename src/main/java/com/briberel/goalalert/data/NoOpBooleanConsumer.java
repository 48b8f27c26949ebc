package com.briberel.goalalert.data;

import g.a.C.f_2;

/**
 * Stateless consumer that discards what it receives, so a single shared INSTANCE is enough.
 */
public final class NoOpBooleanConsumer implements f_2 {
  public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

  private NoOpBooleanConsumer() {
  }

  @Override
  public final void a(Object value) {
    // The emitted value is ignored.
  }
}
