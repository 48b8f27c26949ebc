/*
 * Success-or-failure result with no payload; its isSuccess override simply returns the BaseEvent
 * flag unchanged.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class BadgeUpdateEvent extends BaseEvent {

    public BadgeUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public BadgeUpdateEvent(boolean success) {
        super(success);
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }
}
