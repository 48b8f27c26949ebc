package com.google.android.play.core.tasks;

/** Stand-in for Play Core's OnFailureListener: told when its task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
