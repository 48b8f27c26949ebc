/*
 * Logs the error when an asynchronous Realm mute transaction fails; the drawer view passed in is
 * not kept.
 */
package com.briberel.goalalert.ui.main.vi;

import timber.log.Timber;

class MuteErrorCallback implements io.realm.Realm.Transaction.OnError {

    MuteErrorCallback(NotificationVideoDrawerView notificationVideoDrawerView) {

    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error.toString());
    }
}
