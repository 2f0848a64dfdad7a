/*
 * Builds the locked-screen message and passes logout and session clearing to a LogoutSession
 * created from the view's activity.
 */
package logout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;

import app.util.TranslationManager;

public class LogoutPresenterImpl implements LogoutPresenter {

    private final LogoutView view;
    private final LogoutSessionApi session;

    public LogoutPresenterImpl(LogoutView view) {
        this.view = view;
        this.session = new LogoutSession(view.getActivity());
    }

    @Override
    public void showBiometricLogout() {
        // The title is the app name followed by the IS_LOCKED translation.
        String title = view.getActivity().getString(R.string.app_name) + " " + TranslationManager.getTranslation("IS_LOCKED");
        // Without user data the message stays empty, but the dialog and prompt still appear.
        String message = "";
        UserSession userData = session.getUserData();
        if (userData != null) {
            // String.valueOf turns a null name into the text "null" before the token is replaced.
            message = AppUtils.replaceTokens(TranslationManager.getTranslation("BIO_LOGOUT"), String.valueOf(userData.getName()));
        }
        // Message first, then loading off, then the biometric prompt.
        view.showMessage(title, message);
        view.hideLoading();
        view.showBiometricPrompt();
    }

    @Override
    public void logout() {
        session.logout();
    }

    @Override
    public void clearSession() {
        session.clearSession();
    }
}
