/*
 * Runs the two OpenID steps for a login screen against one WebView and one listener.
 * performAuthorization enables JavaScript, loads the request's URI and intercepts navigation to
 * the redirect URI, turning it into an AuthorizationResponse or an AuthorizationException.
 * performTokenRequest exchanges the code through AuthorizationService. Both update the AuthState
 * they were given before calling the listener, so the listener always sees the state after the
 * result. performAuthorization reads only the authorization request, and performTokenRequest only
 * the token request.
 */
package qh;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

/**
 * Runs an OpenID authorization inside a WebView: loads the authorization URL, catches the
 * redirect to the request's redirect URI and hands the parsed response back to the listener;
 * then exchanges the code for tokens and hands the updated auth state back the same way.
 */
public class WebViewAuthService {
    private final WebView webView;
    private final WebViewAuthListener listener;
    private final AuthorizationRequestData authorizationRequest;
    private final TokenRequestData tokenRequest;

    private WebViewAuthService(Builder builder) {
        webView = builder.webView;
        listener = builder.listener;
        authorizationRequest = builder.authorizationRequest;
        tokenRequest = builder.tokenRequest;
    }

    public void performAuthorization() {
        final AuthorizationRequest request = authorizationRequest.getRequest();
        final AuthState authState = authorizationRequest.getAuthState();
        final String redirectUri = request.redirectUri.toString();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any page outside the redirect URI loads normally. A prefix match is used so that
                // the query string carrying the code, state or error still counts.
                if (!url.startsWith(redirectUri)) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                // An error parameter in the redirect takes precedence: the state is updated with
                // the exception and no response is built.
                if (uri.getQueryParameter(AuthorizationException.PARAM_ERROR) != null) {
                    AuthorizationException ex = AuthorizationException.fromOAuthRedirect(uri);
                    authState.update((AuthorizationResponse) null, ex);
                    listener.onAuthorizationResponse(null, ex, authState);
                } else {
                    AuthorizationResponse response = new AuthorizationResponse.Builder(request).fromUri(uri).build();
                    // A state value that differs from the one sent rejects the response as
                    // STATE_MISMATCH; when the request carried no state, no check is made.
                    if (request.state != null && !request.state.equals(response.state)) {
                        AuthorizationException ex = AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH;
                        authState.update((AuthorizationResponse) null, ex);
                        listener.onAuthorizationResponse(null, ex, authState);
                        return true;
                    }
                    authState.update(response, null);
                    listener.onAuthorizationResponse(response, null, authState);
                }
                // Returning true stops the WebView from loading the redirect URI itself.
                return true;
            }
        });
        webView.loadUrl(request.toUri().toString());
    }

    public void performTokenRequest() {
        final AuthState authState = tokenRequest.getAuthState();
        final AuthorizationService service = new AuthorizationService(webView.getContext());
        service.performTokenRequest(tokenRequest.getRequest(), (tokenResponse, ex) -> {
            // The service is created for each call, so it is disposed inside the callback, once it
            // has answered.
            service.dispose();
            authState.update(tokenResponse, ex);
            // The listener gets the earlier authorization response read back from the state, which
            // now also holds the token result.
            listener.onAuthorizationResponse(authState.getLastAuthorizationResponse(), ex, authState);
        });
    }

    public static class Builder {
        private WebView webView;
        private WebViewAuthListener listener;
        private AuthorizationRequestData authorizationRequest;
        private TokenRequestData tokenRequest;

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setListener(WebViewAuthListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAuthorizationRequest(AuthorizationRequestData authorizationRequest) {
            this.authorizationRequest = authorizationRequest;
            return this;
        }

        public Builder setTokenRequest(TokenRequestData tokenRequest) {
            this.tokenRequest = tokenRequest;
            return this;
        }

        public WebViewAuthService buildAuthorization() {
            return new WebViewAuthService(this);
        }

        public WebViewAuthService buildTokenRequest() {
            return new WebViewAuthService(this);
        }
    }
}
