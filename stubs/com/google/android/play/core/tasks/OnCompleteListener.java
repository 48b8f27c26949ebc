package com.google.android.play.core.tasks;

/** Stand-in for Play Core's OnCompleteListener: told when its task is done. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
