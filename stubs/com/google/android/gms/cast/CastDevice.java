package com.google.android.gms.cast;

/**
 * Stand-in for Google Cast's CastDevice: a receiver known by its name. No device is ever found
 * here; a test makes one to start a session with.
 */
public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
