/*
 * Robolectric test of OpenIDLoginActivity using an AppAuth authorization request. The request is
 * built for fake endpoints, passed in the intent as its JSON string under
 * LoginPresenter.EXTRA_AUTHORIZATION_REQUEST, and the activity is run through setup. The test then
 * reads the WebView's last loaded URL and its WebViewClient, which must leave provider pages to
 * the WebView but intercept the redirect URI, finishing with RESULT_CANCELED when the redirect
 * carries an error.
 */
package com.valtevel.woworker.ui.login.open_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ecoveritas.veritaspeople.R;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.LoginPresenter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenIDLoginActivityTest {
    /**
     * The same URI serves as the request's redirect and as the prefix of the intercepted URL, so
     * the client can recognise it.
     */
    private static final String REDIRECT = "com.example.app:/oauth2redirect";

    @Test
    public void loadsAuthorizationPageAndReturnsCanceledOnErrorRedirect() {
        // build() fills in a state value by itself; the test reads it back from request.state for
        // the redirect.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                new AuthorizationServiceConfiguration(Uri.parse("https://auth.example.test/authorize"),
                        Uri.parse("https://auth.example.test/token")),
                "client-1", ResponseTypeValues.CODE, Uri.parse(REDIRECT)).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenIDLoginActivity.class)
                .putExtra(LoginPresenter.EXTRA_AUTHORIZATION_REQUEST, request.jsonSerializeString());
        // setup() runs create, start and resume, so by the next line the WebView has already been
        // given its URL.
        OpenIDLoginActivity activity = Robolectric.buildActivity(OpenIDLoginActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.WebView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL is the failure message, so a wrong page shows in the report.
        assertTrue(loaded, loaded.startsWith("https://auth.example.test/authorize?"));
        assertEquals("client-1", Uri.parse(loaded).getQueryParameter("client_id"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Pages of the provider stay in the WebView; only the redirect is taken.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://auth.example.test/login"));
        assertFalse(activity.isFinishing());
        // The redirect carries error=access_denied and the request's own state, an OAuth error
        // answer for this request.
        assertTrue(client.shouldOverrideUrlLoading(webView, REDIRECT + "?error=access_denied&state=" + request.state));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
