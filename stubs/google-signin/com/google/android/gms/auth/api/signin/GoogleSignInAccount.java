package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account. The stand-in never signs anyone in, so none is made. */
public class GoogleSignInAccount {

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
