/*
 * Wraps a push notification's title, message type, type string and numeric id in a BaseEvent
 * result. The four-argument constructor always marks the event successful and fills every field
 * through the setters. The Throwable and boolean constructors leave the strings null and the id
 * zero.
 */
package com.briberel.goalalert.data.events;

import com.briberel.goalalert.data.events.syncEvents.BaseEvent;

public class PushEvent extends BaseEvent {
    private String messageTitle;
    private String messageType;
    private long id;
    private String type;

    /**
     * The parameter order differs from the field order: type comes third and id comes last.
     */
    public PushEvent(String messageTitle, String messageType, String type, long id) {
        super(true);
        setMessageTitle(messageTitle);
        setMessageType(messageType);
        setId(id);
        setType(type);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public long getId() {
        return id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public PushEvent(Throwable throwable) {
        super(throwable);
    }

    public PushEvent(boolean success) {
        super(success);
    }

}
