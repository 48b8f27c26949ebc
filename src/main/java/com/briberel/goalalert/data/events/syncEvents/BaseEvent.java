/*
 * Base result for the events: a success flag, or a failure whose message comes from a Throwable.
 */
package com.briberel.goalalert.data.events.syncEvents;

import timber.log.Timber;

public class BaseEvent {
    private String msg;
    private Throwable throwable;
    private boolean success;

    /**
     * Always records failure and logs an error, even for a null throwable, which leaves msg null;
     * an IOException("timeout") gives msg "java.io.IOException: timeout".
     */
    public BaseEvent(Throwable throwable) {
        this.throwable = throwable;
        this.success = false;
        if(this.throwable != null) {
            this.msg = throwable.toString();
        }
        Timber.e("error '%s'", msg);
    }

    public BaseEvent(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuccess() {
        return success;
    }
}
