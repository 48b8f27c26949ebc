package com.google.android.play.core.tasks;

/** Stand-in for Play Core's OnSuccessListener: handed the result of a task that succeeded. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
