package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnFailureListener: told when its task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
