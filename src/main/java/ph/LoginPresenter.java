/*
 * Drives an OpenID login for a LoginView in three steps. start reads the serialized request from
 * the intent and asks the view to run it. checkAuthorizationResult records whether that step
 * failed. handleAuthorizationResponse then either returns tokens the auth state already holds or
 * asks the view to exchange the code for them. The failed flag they share means
 * checkAuthorizationResult must run first for a given response.
 */
package ph;

import android.app.Activity;
import android.content.Intent;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

import qh.AuthorizationRequestData;
import qh.TokenRequestData;

/**
 * OpenID login flow: the authorization request comes in the launching intent (serialized with
 * AuthorizationRequest.jsonSerializeString()); its response is exchanged for tokens, which go
 * back to the view.
 */
public class LoginPresenter {
    public static final String EXTRA_AUTHORIZATION_REQUEST = "authorization_request";

    private final LoginView view;
    private final Intent intent;
    private boolean failed;

    public LoginPresenter(LoginView view, Intent intent) {
        this.view = view;
        this.intent = intent;
    }

    public void start() {
        String json = intent.getStringExtra(EXTRA_AUTHORIZATION_REQUEST);
        // A missing request ends the screen as cancelled rather than as an error.
        if (json == null) {
            view.finishWithResult(Activity.RESULT_CANCELED);
            return;
        }
        AuthorizationRequest request;
        try {
            request = AuthorizationRequest.jsonDeserialize(json);
        } catch (JSONException e) {
            view.finishWithError(AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, e));
            return;
        }
        view.hideLoading();
        view.launchAuthorization(new AuthorizationRequestData(request, new AuthState(request.configuration)));
    }

    public void checkAuthorizationResult(AuthorizationResponse response, AuthorizationException ex) {
        // Overwritten on every call, so a later success clears an earlier failure.
        failed = ex != null;
        if (failed) {
            view.finishWithError(ex);
        }
    }

    public void handleAuthorizationResponse(AuthorizationResponse response, AuthState authState) {
        if (failed || response == null) {
            return;
        }
        // A token response already present means the code exchange has run, so the tokens are
        // handed back instead of being exchanged again.
        if (authState.getLastTokenResponse() != null) {
            view.returnTokens(authState.getAccessToken(), authState.getIdToken());
            return;
        }
        view.showLoading();
        view.launchTokenRequest(new TokenRequestData(response.createTokenExchangeRequest(), authState));
    }
}
