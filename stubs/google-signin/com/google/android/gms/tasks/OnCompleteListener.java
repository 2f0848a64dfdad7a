package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCompleteListener (play-services-tasks). */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
