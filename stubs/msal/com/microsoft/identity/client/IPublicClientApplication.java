package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

/** Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs Microsoft's servers: no account, sign-in fails, no token. */
public interface IPublicClientApplication {

    void acquireToken(AcquireTokenParameters parameters);

    void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters);

    interface ApplicationCreatedListener {
        void onCreated(IPublicClientApplication application);

        void onError(MsalException exception);
    }

    interface LoadAccountsCallback {
        void onTaskCompleted(List<IAccount> result);

        void onError(MsalException exception);
    }
}
