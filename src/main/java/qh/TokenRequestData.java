package qh;

import net.openid.appauth.AuthState;
import net.openid.appauth.TokenRequest;

/** A token exchange request together with the auth state its response updates. */
public class TokenRequestData {
    private final TokenRequest request;
    private final AuthState authState;

    /**
     * This same authState object is updated in place with the token response or its error.
     */
    public TokenRequestData(TokenRequest request, AuthState authState) {
        this.request = request;
        this.authState = authState;
    }

    public TokenRequest getRequest() {
        return request;
    }

    public AuthState getAuthState() {
        return authState;
    }
}
