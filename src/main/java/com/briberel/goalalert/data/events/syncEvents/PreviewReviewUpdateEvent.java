/*
 * Success or failure result carrying no payload beyond what BaseEvent records.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class PreviewReviewUpdateEvent extends BaseEvent {

    public PreviewReviewUpdateEvent(Throwable throwable) {
        super(throwable);
    }
    public PreviewReviewUpdateEvent(boolean success) {
        super(success);
    }

}
