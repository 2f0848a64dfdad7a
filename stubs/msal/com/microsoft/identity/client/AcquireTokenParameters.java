package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

/** Stand-in for Microsoft MSAL (com.microsoft.identity.client), which is not served here and needs Microsoft's servers: no account, sign-in fails, no token. */
public class AcquireTokenParameters {

    final Activity activity;
    final String loginHint;
    final IAccount account;
    final Prompt prompt;
    final AuthenticationCallback callback;
    final String authority;
    final List<String> scopes;
    final List<String> otherScopes;

    AcquireTokenParameters(Builder builder) {
        activity = builder.activity;
        loginHint = builder.loginHint;
        account = builder.account;
        prompt = builder.prompt;
        callback = builder.callback;
        authority = builder.authority;
        scopes = builder.scopes;
        otherScopes = builder.otherScopes;
    }

    public static class Builder {
        private Activity activity;
        private String loginHint;
        private IAccount account;
        private Prompt prompt;
        private AuthenticationCallback callback;
        private String authority;
        private List<String> scopes;
        private List<String> otherScopes;

        public Builder startAuthorizationFromActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        public Builder forAccount(IAccount account) {
            this.account = account;
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            this.prompt = prompt;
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

        public Builder withOtherScopesToAuthorize(List<String> otherScopes) {
            this.otherScopes = otherScopes;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
