package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener: told when its task is done. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
