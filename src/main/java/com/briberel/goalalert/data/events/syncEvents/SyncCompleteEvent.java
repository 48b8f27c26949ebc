/*
 * Success or failure result; the boolean constructor logs a fixed debug line whether the flag is
 * true or false.
 */
package com.briberel.goalalert.data.events.syncEvents;

import timber.log.Timber;

public class SyncCompleteEvent extends BaseEvent {

    public SyncCompleteEvent(Throwable throwable) {
        super(throwable);
    }

    public SyncCompleteEvent(boolean success) {
        super(success);
        Timber.d("@@@ LOCATIONS UPDATED @@");
    }

}
