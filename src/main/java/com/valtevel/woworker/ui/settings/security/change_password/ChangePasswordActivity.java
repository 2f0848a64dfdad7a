/*
 * Screen for changing the account password, driven by a PasswordPresenter that receives this
 * activity as its PasswordFormView. onCreate inflates the binding, sets the toolbar title and then
 * calls presenter.showFields, so the binding must exist before any view callback runs. The
 * presenter reads the three inputs through the getters and reports back through showMessage,
 * finishLoading, showAlert, errorService and close. Tapping the submit button calls
 * presenter.showSuccess, and closing goes through a confirm dialog whose OK button finishes the
 * activity.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ActivityChangePasswordBinding;
import app.resources.BaseActivity;
import app.util.TranslationManager;
import strings.StringDecoder;
import password.PasswordFormView;
import password.PasswordPresenter;
import password.PasswordView2;
import dialogs.DialogUtils;

public class ChangePasswordActivity extends BaseActivity implements PasswordFormView {
    private PasswordView2 presenter;
    private ActivityChangePasswordBinding binding;

    @Override
    public void clearErrors() {
        binding.buttonChange.setColorButton(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.buttonChange.setClickListener(this::onSubmitClicked);
        binding.buttonChange.setText(TranslationManager.getTranslation(StringDecoder.decode(1689463486353952062L)));
    }

    @Override
    public void showRules() {
        // Returns the three password inputs to the default tint from AppUtils.
        AppUtils.applyDefaultTint(binding.currentPassword);
        AppUtils.applyDefaultTint(binding.newPassword);
        AppUtils.applyDefaultTint(binding.repeatPassword);
    }

    public void showInitialMessage() {
        setSupportActionBar(binding.toolbar);
        setStyledToolbarTitle(TranslationManager.getTranslation(StringDecoder.decode(1689463297375391038L)),
                com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    @Override
    public String getRepeatPassword() {
        // Reads the input bound as newPassword, and returns the decoded fallback string instead
        // when getText() is null.
        return binding.newPassword.getText() != null ?
                binding.newPassword.getText().toString() :
                StringDecoder.decode(1689463383274736958L);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public String getNewPassword() {
        // Reads the input bound as repeatPassword, with the same null-text fallback.
        return binding.repeatPassword.getText() != null ?
                binding.repeatPassword.getText().toString() :
                StringDecoder.decode(1689463378979769662L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new PasswordPresenter(this);
        showInitialMessage();
        presenter.showFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item finishes the activity, and the return value still comes from
        // the superclass.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPasswordLevel(int level) {
        // Levels of zero or below leave the label as it was, visibility included. For level 3 the
        // translation key is the decoded prefix followed by "3".
        if (level > 0) {
            String levelText = StringDecoder.decode(1689463456289180990L) + level;
            binding.passwordLevel.setText(TranslationManager.getTranslation(levelText));
            binding.passwordLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getOldPassword() {
        return binding.currentPassword.getText() != null ?
                binding.currentPassword.getText().toString() :
                StringDecoder.decode(1689463387569704254L);
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void close() {
        // The dialog title is the decoded string used untranslated, while the message is
        // translated. OK runs dismissDialog, which finishes the activity.
        DialogUtils.showConfirmDialog(this,
                StringDecoder.decode(1689463374684802366L),
                TranslationManager.getTranslation(StringDecoder.decode(1689463370389835070L)),
                getString(android.R.string.ok),
                this::dismissDialog);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so presenter code gets an activity context.
        return this;
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        finish();
    }

    private void onSubmitClicked(View view) {
        presenter.showSuccess();
    }
}
