/*
 * Carries only the success flag or the failure details inherited from BaseEvent, with no payload
 * of its own.
 */
package com.briberel.goalalert.data.events;

import com.briberel.goalalert.data.events.syncEvents.BaseEvent;

public class TokenUpdateEvent extends BaseEvent {
    public TokenUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public TokenUpdateEvent(boolean success) {
        super(success);
    }

}
