package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task: a task that has already succeeded with its result
 * (the stand-ins that hand it out work on the device and cannot fail). Listeners are called back
 * on the main thread, as the real task calls them.
 */
public class Task<T> {
    private final T result;

    private Task(T result) {
        this.result = result;
    }

    /**
     * In Play services this factory is Tasks.forResult; Task itself is abstract and has none.
     */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }

    /** The task never fails, so the listener is never called. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
