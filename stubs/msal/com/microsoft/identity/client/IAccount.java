package com.microsoft.identity.client;

/** Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs Microsoft's servers: no account, sign-in fails, no token. */
public interface IAccount {
    String getId();

    String getUsername();

    String getAuthority();
}
