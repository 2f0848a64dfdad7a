/*
 * Startup screen that sends the user to the main screen or to login. onCreate inflates the layout,
 * creates a SplashPresenter and calls its onLoginSuccess. It then starts a StorageMigration if one
 * runtime permission is granted. The presenter reports back through the SplashView methods, and
 * goToMain picks the main screen only when a session with a session id exists. openMainScreen
 * copies the launching intent's contents into a new task and finishes the splash.
 */
package com.valtevel.woworker.ui.splash;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.prefs.SecurePrefs;
import app.resources.BaseActivity;
import app.storage.StorageMigration;
import app.util.TranslationManager;
import app.model2.UserSession;
import app.listeners.EventType2;
import app.binding.SplashViewBinding;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import splash.SplashListener;
import splash.SplashPresenter;
import splash.SplashView;

import strings.StringDecoder;

/**
 * <p>Redirects user to the correct screen, depending on context and user actions.</p>
 */
public class SplashActivity extends BaseActivity implements SplashView {
    private SplashListener presenter;

    private SplashViewBinding binding;

    private void checkPermissionAndStart() {
        // Checks a single permission named by a decoded key; when it is denied nothing is started
        // and no request is made.
        boolean isPerGranted = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), StringDecoder.decode(1689930667126607166L)) == PackageManager.PERMISSION_GRANTED;

        if (isPerGranted) {
            startBackgroundService();
        }
    }

    /**
     * Forwards the launching intent's action, data, type and extras to the main screen in a fresh
     * task; every type targets MainLeftActivity.
     */
    public void openMainScreen(int type, boolean isActive) {
        // Resets a stored boolean flag to false before leaving the splash.
        SecurePrefs.putBoolean(SplashActivity.this, StringDecoder.decode(1689930370773863742L), false);
        Bundle extras = getIntent().getExtras();
        Intent newIntent = new Intent(getApplicationContext(), MainLeftActivity.class);

        newIntent.setAction(getIntent().getAction());
        newIntent.setData(getIntent().getData());
        // The MIME type travels as an extra rather than through setType, because setData and
        // setType each clear the other on an Intent.
        newIntent.putExtra(StringDecoder.decode(1689930302054387006L), getIntent().getType());
        newIntent.putExtra(StringDecoder.decode(1689930254809746750L), isActive);
        // CLEAR_TASK together with NEW_TASK removes the splash and any other activity in the task,
        // so Back from the main screen does not return here.
        newIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK
        );
        // putExtras runs last and merges, so a launching extra with the same key overwrites either
        // of the two extras put above.
        if (extras != null)
            newIntent.putExtras(extras);
        startActivity(newIntent);
        // Zero animation resources make the switch from splash to main screen instant.
        this.overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void showLoading() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        setStatusBarColor(AppUtils.colorTertiary);
    }

    @Override
    public void goToMain() {
        UserSession userData = UserSession.getInstance(getContext());
        // Both the session and its session id must be non-null; otherwise login opens and the
        // splash finishes. isActive is always false from this path.
        if (userData != null && userData.getSessionId() != null) {
            openMainScreen(userData.getConfig().getMenuType(), false);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SplashViewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        presenter = new SplashPresenter(this);
        presenter.onLoginSuccess();
        checkPermissionAndStart();
    }

    @Override
    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.textProgress.setVisibility(View.VISIBLE);
        binding.textProgress.setText(TranslationManager.getTranslation(StringDecoder.decode(1689930430903405886L)) + StringDecoder.decode(1689930387953732926L));
    }

    @Override
    public void showMessage(String message) {
        // not implemented
    }

    @Override
    public void onProgress(int progress) {
        binding.progress.setProgress(progress);
    }

    @Override
    public void hideProgress() {
        // Cancels every notification the app has posted once the progress ends; a null service is
        // skipped.
        NotificationManager mNotifyMgr = (NotificationManager) getApplicationContext()
                .getSystemService(StringDecoder.decode(1689930486737980734L));
        if (mNotifyMgr != null) {
            mNotifyMgr.cancelAll();
        }
    }

    private void startBackgroundService() {
        // The work is triggered by construction alone; the instance is not kept.
        new StorageMigration(getApplicationContext());
    }

    @Override
    public void showUserData(UserSession userSession) {
        this.session = userSession;
    }

    @Override
    public boolean showError(int errorCode, String message) {
        // The value from handleMaintenance tells the presenter whether the error was handled here.
        return handleMaintenance(errorCode, message);
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public boolean onResult(EventType2 event, Bundle response) {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isActive() {
        // True when the launching intent carries any extras or a data URI.
        return getIntent().getExtras() != null || getIntent().getData() != null;
    }
}
