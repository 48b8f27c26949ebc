/*
 * Result event holding only BaseEvent's success flag, message and throwable.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class TeamUpdateEvent extends BaseEvent {
    public TeamUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public TeamUpdateEvent(boolean success) {
        super(success);
    }

}
