package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: only the SUCCESS code that callers compare
 * availability against.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
