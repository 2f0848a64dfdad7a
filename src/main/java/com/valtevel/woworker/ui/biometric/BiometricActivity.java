/*
 * Screen that holds the user at a biometric check, acting as the LogoutView of a LogoutPresenter.
 * onCreate raises the static active flag and calls showBiometricLogout on the presenter. The
 * presenter then calls back into showMessage, hideLoading, showBiometricPrompt and the navigate
 * methods. A confirmed prompt finishes with result 136, and the log-out button asks the presenter
 * to clear the session.
 */
package com.valtevel.woworker.ui.biometric;

import logout.LogoutPresenter;
import logout.LogoutPresenterImpl;
import logout.LogoutView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;

import strings.StringDecoder;

import app.login.session.LogoutReason;

import m1.LocationHelper;
import m1.LocationHelperListener;

import app.util.TranslationManager;

import app.resources.BaseActivity;

import app.binding.ActivityBiometricBinding;

public class BiometricActivity extends BaseActivity implements LogoutView {
    private ActivityBiometricBinding binding;
    private LogoutPresenter presenter;
    LocationHelper locationHelper;

    /**
     * Public and static, so any code can see whether this screen is up; it is set in onCreate and
     * cleared in onConfirm and in both navigate callbacks.
     */
    public static boolean active;

    @Override
    public void hideLoading() {
        // The retry and log-out buttons get their listeners only here, so they stay inert until
        // the presenter calls hideLoading.
        binding.retry.setOnClickListener(this::onRetryClick);
        binding.logOut.setOnClickListener(this::onLogOutClick);
    }

    @Override
    public void navigateToMain(UserSession userSession, LogoutReason reason) {
        active = false;
        // Instead of opening another screen, this callback lowers the flag and asks the presenter
        // to log out.
        this.presenter.logout();
    }

    @Override
    public void navigateToLogin() {
        active = false;
    }

    @Override
    public void showBiometricPrompt() {
        // Setting the listener shows the prompt; a timeout shows it again through onRetry.
        this.locationHelper = new LocationHelper.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.app_name) + StringDecoder.decode(1689863841730448702L) + TranslationManager.getTranslation(StringDecoder.decode(1689863833140514110L)))
                .setPositiveButton(TranslationManager.getTranslation(StringDecoder.decode(1689863790190841150L)))
                .setNegativeButton(TranslationManager.getTranslation(StringDecoder.decode(1689863699996527934L)))
                .build();

        this.locationHelper.setListener(new LocationHelperListener() {
            @Override
            public void onConfirm() {
                active = false;
                // 136 is the result code the launching screen receives after a confirmed prompt.
                setResult(136);
                finish();
            }

            @Override
            public void onRetry() {
                locationHelper.show();
            }
        });
    }

    @Override
    public void showMessage(String title, String message) {
        binding.title.setText(title);
        binding.retry.setTextColor(AppUtils.colorPrimary);
        // The message text is placed on the log-out button, not in a separate label.
        binding.logOut.setText(message);
        binding.logOut.setTextColor(AppUtils.colorPrimary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiometricBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        active = true;
        presenter = new LogoutPresenterImpl(this);
        presenter.showBiometricLogout();
    }


    private void onRetryClick(View view) {
        // Retry builds a fresh helper and listener each time instead of reusing the previous one.
        showBiometricPrompt();
    }

    private void onLogOutClick(View view) {
        presenter.clearSession();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
