/*
 * Runs the splash screen between a SplashView and a SplashModel, and registers itself as the
 * model's listener so model results come back here. After a login success the session is
 * validated, and that outcome reaches notifyError. There the flow either stops on a shown error or
 * checks the session: a stored session opens the main screen at once, and otherwise a data copy
 * runs whose completion opens it.
 */
package splash;

import android.os.Handler;

import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.ModeInfo;
import app.model2.UserSession;

public class SplashPresenter implements SplashListener {

    private final SplashView view;
    private final SplashModelContract model;

    public SplashPresenter(SplashView view) {
        this.view = view;
        this.model = new SplashModel(view.getContext());
        this.model.setListener(this);
    }

    private void checkSession() {
        if (model.isSessionStored()) {
            view.goToMain();
        } else {
            view.showProgress();
            model.fetchExperiments();
        }
    }

    @Override
    public void notifyError(ModeInfo modeInfo) {
        // A true result from showError ends the flow here, so neither the config request nor the
        // session check follows.
        if (view.showError(modeInfo.getMode(), modeInfo.getModeMessage())) {
            return;
        }
        model.requestConfig();
        if (view.isActive() && AppLifecycleListener.isInForeground()) {
            AppLifecycleListener.reset();
            checkSession();
        } else {
            AppLifecycleListener.reset();
            // Handler() binds to the calling thread's looper, so the check runs on that thread one
            // second later.
            new Handler().postDelayed(this::checkSession, 1000);
        }
    }

    @Override
    public void onSplashReady() {
        view.showUserData(model.getUserData());
        view.goToMain();
    }

    @Override
    public void onLoginSuccess() {
        UserSession session = model.getUserData();
        if (session != null) {
            AppUtils.setColors(session.getCompany().getColor(), session.getCompany().getSecondColor(), session.getCompany().getThirdColor());
        }
        view.showLoading();
        model.setSessionFlag();
        view.hideProgress();
        model.validateSession();
        model.fetchUserData();
    }

    @Override
    public void onProgress(int progress) {
        view.onProgress(progress);
    }

}
