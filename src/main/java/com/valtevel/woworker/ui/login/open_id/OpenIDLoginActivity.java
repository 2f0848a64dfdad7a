/*
 * Runs an OpenID login inside a WebView in the layout, driven by a presenter that is created in
 * onCreate and started once the views are found. At the presenter's request, the activity builds a
 * WebViewAuthService on that WebView, first for authorization and then for the token request.
 * Authorization results come back through onAuthorizationResponse and go to the presenter. The
 * outcome returns to the caller as an activity result: the two tokens with RESULT_OK, or
 * RESULT_CANCELED on error.
 */
package com.valtevel.woworker.ui.login.open_id;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ecoveritas.veritaspeople.R;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthState;

import ph.LoginPresenter;
import ph.LoginView;

import qh.AuthorizationRequestData;
import qh.TokenRequestData;
import qh.WebViewAuthListener;
import qh.WebViewAuthService;

import strings.StringDecoder;

public class OpenIDLoginActivity extends AppCompatActivity implements LoginView, WebViewAuthListener {
    private LoginPresenter presenter;
    private WebView webView;
    private FrameLayout loadingLayout;

    @Override
    public void onAuthorizationResponse(AuthorizationResponse response, AuthorizationException ex, AuthState authState) {
        // The response is checked before the presenter handles it together with the auth state.
        presenter.checkAuthorizationResult(response, ex);
        presenter.handleAuthorizationResponse(response, authState);
    }

    @Override
    public void launchAuthorization(AuthorizationRequestData request) {
        WebViewAuthService authorizationService = new WebViewAuthService.Builder().setWebView(webView).setListener(this).setAuthorizationRequest(request).buildAuthorization();
        authorizationService.performAuthorization();
    }

    @Override
    public void launchTokenRequest(TokenRequestData request) {
        WebViewAuthService authorizationService = new WebViewAuthService.Builder().setWebView(webView).setTokenRequest(request).setListener(this).buildTokenRequest();
        authorizationService.performTokenRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_idlogin);
        // The presenter receives the launching Intent. start() waits until the loading layout and
        // WebView have been looked up, because the launch and loading methods use them.
        presenter = new LoginPresenter(this, getIntent());
        loadingLayout = findViewById(R.id.LoadingLayout);
        webView = findViewById(R.id.WebView);
        presenter.start();
    }

    @Override
    public void finishWithResult(int result) {
        setResult(result);
        finish();
    }

    @Override
    public void returnTokens(String accessToken, String idToken) {
        Intent intent = new Intent();
        // The extra keys are decoded at runtime, and the caller must read the tokens under these
        // same keys.
        intent.putExtra(StringDecoder.decode(-485664141575011L), accessToken);
        intent.putExtra(StringDecoder.decode(-485707091247971L), idToken);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finishWithError(AuthorizationException ex) {
        // The exception is not passed back, so the caller only sees RESULT_CANCELED with no data.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE hides the loading layout but keeps its space in the layout.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
