package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Cloud Messaging: there is no Firebase project here, so no token. */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // The task is already failed when returned. With Firebase it completes later, carrying the
        // token.
        return Task.forException(new IllegalStateException("no Firebase token: stand-in"));
    }
}
