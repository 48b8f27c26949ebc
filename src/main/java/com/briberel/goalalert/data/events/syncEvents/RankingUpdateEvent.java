/*
 * Result event with no payload: a success flag, or a failure from BaseEvent.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class RankingUpdateEvent extends BaseEvent {

    public RankingUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public RankingUpdateEvent(boolean success) {
        super(success);
    }
}
