/*
 * Marker interface over a stored model type, with a nested success-or-error listener.
 */
package com.briberel.goalalert.data.sync;

public interface SyncRepository<T> {
  interface SyncListener {
    void onSuccess();

    void onError(String message);
  }
}
