/*
 * Screen side of LoginPresenter's OpenID login: it launches the authorization and token requests
 * handed to it, toggles loading, and ends with a result code, tokens or an error.
 */
package ph;

import android.content.Context;

import net.openid.appauth.AuthorizationException;

import qh.AuthorizationRequestData;
import qh.TokenRequestData;

public interface LoginView {
    void launchAuthorization(AuthorizationRequestData request);

    void launchTokenRequest(TokenRequestData request);

    void finishWithResult(int result);

    void returnTokens(String accessToken, String idToken);

    void finishWithError(AuthorizationException ex);

    void finishActivity();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void finishLoading();

    Context getContext();
}
