package com.microsoft.identity.client;

import java.util.List;

/** Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs Microsoft's servers: no account, sign-in fails, no token. */
public class AcquireTokenSilentParameters {

    final IAccount account;
    final boolean forceRefresh;
    final AuthenticationCallback callback;
    final String authority;
    final List<String> scopes;

    AcquireTokenSilentParameters(Builder builder) {
        account = builder.account;
        forceRefresh = builder.forceRefresh;
        callback = builder.callback;
        authority = builder.authority;
        scopes = builder.scopes;
    }

    public static class Builder {
        private IAccount account;
        private boolean forceRefresh;
        private AuthenticationCallback callback;
        private String authority;
        private List<String> scopes;

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder forceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(this);
        }
    }
}
