/*
 * Runs the screen where a user enters and confirms a new password in the forgot-password flow.
 * onCreate inflates the layout, sets up the toolbar and builds the presenter from the launching
 * Intent; during construction the presenter may call showLogo and showPasswordLevel. The change
 * button sends both fields to submitPasswords, and when the request succeeds onSuccess returns
 * RESULT_OK and closes the screen.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.binding.ChangePasswordBinding;

import app.resources.BaseActivity;

import invitation.InvitationErrorView;
import invitation.InvitationView;

import strings.StringDecoder;

public class ChangePasswordActivity extends BaseActivity implements InvitationErrorView {

    /**
     * Holds the ChangePasswordPresenterImpl, typed by the interface it implements.
     */
    private InvitationView presenter;

    private ChangePasswordBinding binding;


    /**
     * The raw texts are passed unchanged; all validation and comparison happen in the presenter.
     */
    private void onSubmitClicked(View v) {
        String pass = binding.password.getText().toString();
        String rePass = binding.rePassword.getText().toString();
        presenter.submitPasswords(pass, rePass);
    }

    @Override
    public void showAlert(String title, String message) {
        // Same guard as in other screens: no dialog on a finishing or destroyed activity, and the
        // progress is cleared before the alert.
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar s = getSupportActionBar();

        if (s != null) {
            s.setTitle(TranslationManager.translate(StringDecoder.decode(1689779411263343934L)));
        }

        if (s != null) {
            Drawable menu = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (menu != null) {
                menu.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                s.setHomeAsUpIndicator(menu);
            }
            s.setDisplayShowHomeEnabled(true);
            s.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is built, because its constructor may call
        // showLogo and showPasswordLevel.
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        presenter = new ChangePasswordPresenterImpl(this, getIntent());

        binding.changeButton.setText(TranslationManager.translate(StringDecoder.decode(1689779505752624446L)));
        binding.changeButton.setClickListener(v -> onSubmitClicked(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only this path sets RESULT_OK; leaving with the up arrow keeps the default canceled result.
     */
    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPasswordLevel(int passwordLevel) {
        // The label is shown only for a level above 0. The level is appended to the key before
        // translation, so level 3 looks up the key followed by "3", and each level needs its own
        // translation entry.
        if (passwordLevel > 0) {
            binding.passwordLevel.setText(TranslationManager.translate(StringDecoder.decode(1689779355428769086L) + passwordLevel));
            binding.passwordLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showLogo(String logo) {
        // Loads the logo from the given string into binding.logo, with both image flags set to
        // true.
        storage.id(binding.logo).image(logo, true, true);
    }
}
