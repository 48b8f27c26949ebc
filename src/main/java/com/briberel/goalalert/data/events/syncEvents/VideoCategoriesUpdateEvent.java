/*
 * Success or failure result with no payload; construction goes straight to the matching BaseEvent
 * constructor.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class VideoCategoriesUpdateEvent extends BaseEvent {

    public VideoCategoriesUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public VideoCategoriesUpdateEvent(boolean success) {
        super(success);
    }

}
