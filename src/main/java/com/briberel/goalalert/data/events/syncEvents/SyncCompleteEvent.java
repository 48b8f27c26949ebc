package com.briberel.goalalert.data.events.syncEvents;

import l.a.a;

public class SyncCompleteEvent extends BaseEvent {

    public SyncCompleteEvent(Throwable throwable) {
        super(throwable);
    }

    /**
     * Logs on every construction here, whether success is true or false.
     */
    public SyncCompleteEvent(boolean success) {
        super(success);
        a.a("@@@ LOCATIONS UPDATED @@");
    }

}
