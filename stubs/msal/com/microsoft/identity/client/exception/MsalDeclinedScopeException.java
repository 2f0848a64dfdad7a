package com.microsoft.identity.client.exception;

import java.util.List;

/** Stand-in for Microsoft MSAL's MsalDeclinedScopeException (com.microsoft.identity.client), not served here. */
public class MsalDeclinedScopeException extends MsalException {

    private final List<String> grantedScopes;
    private final List<String> declinedScopes;

    public MsalDeclinedScopeException(List<String> grantedScopes, List<String> declinedScopes) {
        super("declined_scope", "declined scopes");
        this.grantedScopes = grantedScopes;
        this.declinedScopes = declinedScopes;
    }

    public List<String> getGrantedScopes() {
        return grantedScopes;
    }

    public List<String> getDeclinedScopes() {
        return declinedScopes;
    }
}
