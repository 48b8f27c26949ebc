/*
 * Single-method callback that receives a long id as its result.
 */
package com.briberel.goalalert.ui.callback;

public interface IdCallback {
    void onResult(long id);
}
