/*
 * Payload-free result event; all of its state lives in the inherited BaseEvent fields.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class StandUpdateEvent extends BaseEvent {

    public StandUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public StandUpdateEvent(boolean success) {
        super(success);
    }
}
