/*
 * Reports whether a share finished successfully or with an error.
 */
package com.briberel.goalalert.ui.sharing;

public interface ShareCallback {
    void onShareSuccess();

    void onShareError();
}
