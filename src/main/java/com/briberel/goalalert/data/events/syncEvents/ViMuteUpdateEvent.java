/*
 * Result event with no fields of its own beyond BaseEvent's success state.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class ViMuteUpdateEvent extends BaseEvent {

    public ViMuteUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public ViMuteUpdateEvent(boolean success) {
        super(success);
    }

}
