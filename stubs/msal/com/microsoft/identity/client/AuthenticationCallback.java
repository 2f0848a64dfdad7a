package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/** Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs Microsoft's servers: no account, sign-in fails, no token. */
public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
