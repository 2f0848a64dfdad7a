/*
 * Screen contract the auth presenter drives: activity access, messages, sign-in prompt and login
 * result.
 */
package app.auth;

import android.app.Activity;

public interface AuthView {

    Activity getContext();

    void showMessage(String msg);

    void onLoginSuccess(String accessToken, String accessTokenMs, String acPrefKey);

    void promptSignIn();
}
