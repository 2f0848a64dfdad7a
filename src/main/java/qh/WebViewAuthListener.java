/*
 * Receives each result of WebViewAuthService: the response or the exception, together with the
 * updated auth state.
 */
package qh;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

public interface WebViewAuthListener {
    void onAuthorizationResponse(AuthorizationResponse response, AuthorizationException ex, AuthState authState);
}
