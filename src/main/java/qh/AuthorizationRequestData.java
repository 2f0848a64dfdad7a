/*
 * Pairs an AuthorizationRequest with the AuthState built from its configuration, so
 * WebViewAuthService can run the request and update that same state with its result.
 */
package qh;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;

/** An authorization request together with the auth state its response updates. */
public class AuthorizationRequestData {
    private final AuthorizationRequest request;
    private final AuthState authState;

    public AuthorizationRequestData(AuthorizationRequest request, AuthState authState) {
        this.request = request;
        this.authState = authState;
    }

    public AuthorizationRequest getRequest() {
        return request;
    }

    public AuthState getAuthState() {
        return authState;
    }
}
