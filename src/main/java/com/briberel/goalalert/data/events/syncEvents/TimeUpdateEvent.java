/*
 * Payload-free result; the Throwable constructor logs and stores the failure through BaseEvent.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class TimeUpdateEvent extends BaseEvent {

    public TimeUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public TimeUpdateEvent(boolean success) {
        super(success);
    }
}
