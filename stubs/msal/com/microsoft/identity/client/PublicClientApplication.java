package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;

/**
 * Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs
 * Microsoft's servers: no application is ever created, so there is no account, sign-in fails and
 * there is no token.
 */
public final class PublicClientApplication {

    private PublicClientApplication() {
    }

    public static void create(Context context, String clientId, String authority, String redirectUri,
                              IPublicClientApplication.ApplicationCreatedListener listener) {
        // Always fails before returning; MSAL creates it asynchronously.
        listener.onError(new MsalClientException("unavailable", "MSAL stand-in: no sign-in here"));
    }
}
