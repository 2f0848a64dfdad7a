package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In's client: Google's services cannot be reached here, so there is no
 * account, silent sign-in fails and sign-out has nothing to do.
 */
public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return Task.forException(new ApiException(GoogleSignInStatusCodes.SIGN_IN_FAILED));
    }

    /** An intent that names no sign-in screen: there is none to open. */
    public Intent getSignInIntent() {
        return new Intent();
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
