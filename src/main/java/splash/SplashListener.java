/*
 * Callbacks that report splash errors, login success, readiness and progress to a presenter.
 */
package splash;

import app.model2.ModeInfo;

public interface SplashListener {
    void notifyError(ModeInfo info);
    void onLoginSuccess();
    void onSplashReady();
    void onProgress(int progress);
}
