/*
 * Success or failure result with no payload, relying wholly on BaseEvent's two constructors.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class HighLightUpdateEvent extends BaseEvent {

    public HighLightUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public HighLightUpdateEvent(boolean success) {
        super(success);
    }
}
