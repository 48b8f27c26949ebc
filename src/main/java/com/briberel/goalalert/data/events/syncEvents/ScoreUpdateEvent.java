/*
 * Carries a success flag or, via a Throwable, a logged failure with its message.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class ScoreUpdateEvent extends BaseEvent {

    public ScoreUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public ScoreUpdateEvent(boolean success) {
        super(success);
    }
}
