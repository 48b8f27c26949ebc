package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase messaging's RemoteMessage: a push as the messaging service receives it,
 * its sender and its data map. A test or the launcher builds one and hands it to the service's
 * onMessageReceived.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = new HashMap<>(data);
    }

    public String getFrom() {
        return from;
    }

    /** The data payload; the receiver may write into it, as into the real one. */
    public Map<String, String> getData() {
        return data;
    }
}
