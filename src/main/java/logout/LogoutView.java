/*
 * Screen contract the logout presenter drives: messages, loading state, biometric prompt.
 */
package logout;

import android.app.Activity;

public interface LogoutView {

    void hideLoading();

    void showBiometricPrompt();

    Activity getActivity();

    void showMessage(String title, String message);

}
