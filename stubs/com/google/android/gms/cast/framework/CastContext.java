package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for Google Cast's CastContext: no cast device is ever found, so its session manager has
 * no session until a test starts one (SessionManager.startSession). One instance per application.
 */
public class CastContext {
    private static CastContext sharedInstance;

    private final Context context;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context) {
        this.context = context;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance here; Cast keeps the first one it
        // made.
        if (sharedInstance == null || sharedInstance.context != app) {
            sharedInstance = new CastContext(app);
        }
        return sharedInstance;
    }

    /** The instance made by getSharedInstance(Context), or null before that. */
    public static synchronized CastContext getSharedInstance() {
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
