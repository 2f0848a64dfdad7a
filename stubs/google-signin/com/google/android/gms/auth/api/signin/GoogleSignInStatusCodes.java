package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's status codes: the one the stand-in reports. */
public final class GoogleSignInStatusCodes {
    /** Sign-in failed: the only outcome of the stand-in. */
    public static final int SIGN_IN_FAILED = 12500;

    private GoogleSignInStatusCodes() {
    }
}
