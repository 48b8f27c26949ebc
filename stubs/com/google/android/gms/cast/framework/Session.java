package com.google.android.gms.cast.framework;

import java.util.UUID;

/** Stand-in for Google Cast's Session: a connection to a cast device, up from its start to its end. */
public abstract class Session {
    final String sessionId = UUID.randomUUID().toString();
    boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
