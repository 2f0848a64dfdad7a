/*
 * Screen operations the splash presenter drives; the boolean that showError returns decides
 * whether the presenter stops.
 */
package splash;

import app.model2.UserSession;
import app.mvp.FormMessageView;

public interface SplashView extends FormMessageView {

    boolean showError(int modalidad, String message );

    void showLoading();

    void showProgress();

    void hideProgress();

    void goToMain();

    void showUserData(UserSession session);

    void onProgress(int progress);
    boolean isActive();

}
