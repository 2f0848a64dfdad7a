/*
 * Runs the second step of password recovery, where the user enters the code sent by email.
 * onCreate inflates the layout and toolbar, then builds VerificationCodePresenterImpl, which reads
 * the email and branding from the intent and calls applyBranding. A button click hands the code to
 * the presenter. Its repository then drives showMessage, finishLoading, errorService and finally
 * showResult, which opens the change-password screen for a result. As on the first screen, the
 * branding colour is shared through the static AppUtils.colorPrimary.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import static app.util.AppUtils.dpToPx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.content.ContentDetailView;
import app.content.ContentView;
import app.binding.ForgotVerificationCodeBinding;
import strings.StringDecoder;
import dialogs.DialogUtils;
import app.model2.ClientConfig;
import app.model2.ClientConfig2;
import app.util.Logger2;
import app.util.TranslationManager;

public class VerificationCodeForgotActivity extends BaseActivity implements ContentDetailView {

    private static final String TAG = StringDecoder.decode(1689780716933401918L);

    private ForgotVerificationCodeBinding binding;

    private ContentView presenter;

    /**
     * Builds a pill-shaped background with a 50 dp radius, plus a fill and a 1 dp stroke derived
     * from the branding colour string. The text tint and cursor then use AppUtils.colorPrimary,
     * which applyBranding sets just before calling this. A tint failure is logged and styling goes
     * on.
     */
    public void applyInputStyle(EditTextCF editText, String color) {
        GradientDrawable gradientDrawableBgInput = new GradientDrawable();
        gradientDrawableBgInput.setColor(AppUtils.parseColorVariant(color, StringDecoder.decode(1689781112070393150L)));
        gradientDrawableBgInput.setCornerRadius(dpToPx(50));
        gradientDrawableBgInput.setStroke(dpToPx(1), AppUtils.parseColorVariant(color, StringDecoder.decode(1689781099185491262L)));
        editText.setBackground(gradientDrawableBgInput);
        try {
            EditTextTint.applyColor(editText, AppUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError editTextTintError) {
            Logger2.error(StringDecoder.decode(1689781086300589374L), StringDecoder.decode(1689780953156603198L), editTextTintError);
        }
        AppUtils.setCursorColor(editText, AppUtils.colorPrimary);
    }

    /**
     * Needs the inflated binding. It sets a translated title and an accent-tinted back arrow,
     * whose press is handled in onOptionsItemSelected.
     */
    public void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689781142135164222L)));
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(getResources().getColor(com.ecoveritas.veritaspeople.R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(backArrow);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ForgotVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // This is the default colour, which applyBranding overrides once the presenter is built
        // below.
        setStatusBarColor(getResources().getColor(com.ecoveritas.veritaspeople.R.color.colorAccent));
        setupToolbar();

        // The presenter calls applyBranding from its constructor, so the binding must already be
        // inflated.
        this.presenter = new VerificationCodePresenterImpl(this, getIntent());

        this.binding.buttonVerify.setText(TranslationManager.getTranslation(StringDecoder.decode(1689781172199935294L)));
        this.binding.buttonVerify.setClickListener(this::onSendClicked);
    }

    /**
     * A null Editable is skipped, which keeps the presenter's length check from seeing null; an
     * empty code still reaches it and triggers an alert.
     */
    private void onSendClicked(View view) {
        Editable code = this.binding.verificationCode.getText();
        if (code != null) {
            this.presenter.verifyCode(code.toString());
        }
    }

    // Closes this screen once the following step reports success
    private void handleResult(ActivityResult result) {
        // RESULT_OK is set before finish so that the first recovery screen also sees success and
        // closes in turn.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes this screen without a result, which returns the user to the email step.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Skipped for a null config. Color.parseColor throws on a colour string it can't parse, for
     * example anything other than a form like #3366CC. colorPrimary must be assigned before
     * applyInputStyle and the button colour, which read it. The logo resource is used when the
     * logo string is null or empty. The verification text replaces the label only when it is
     * present and non-empty.
     */
    @Override
    public void applyBranding(ClientConfig item) {
        if (item != null) {
            AppUtils.colorPrimary = Color.parseColor(item.getColor());
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }

            setStatusBarColor(AppUtils.colorPrimary);

            if (TextUtils.isEmpty(item.getLogo())) {
                storage.id(binding.registerLogo).image(item.getLogoResource());
            } else {
                storage.id(binding.registerLogo).image(item.getLogo(), true, true);
            }

            binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (item.getCustomText() != null && !TextUtils.isEmpty(item.getCustomText().getForgotVerificationText())) {
                binding.labelRegister.setText(item.getCustomText().getForgotVerificationText());
            }

            applyInputStyle(binding.verificationCode, item.getColor());
            binding.buttonVerify.setColorButton(AppUtils.colorPrimary);
        }
    }

    /**
     * Sets the message before showing the overlay so the loading text is visible at once;
     * finishLoading removes it.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Called once the server accepts the code. It forwards the server response, the email from
     * this screen's intent, the branding (put even when null) and the verified code to the
     * change-password screen. That screen is launched for a result so handleResult can close this
     * one.
     */
    @Override
    public void showResult(ClientConfig2 response, String email, String code) {
        final Intent nextIntent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        nextIntent.putExtra(StringDecoder.decode(1689780884437126462L), response);
        nextIntent.putExtra(StringDecoder.decode(1689780794242813246L), email);
        nextIntent.putExtra(StringDecoder.decode(1689780768473009470L), this.presenter.getBranding());
        nextIntent.putExtra(StringDecoder.decode(1689780738408238398L), code);
        resultLauncher.launch(nextIntent, this::handleResult);
    }

    @Override
    public void goToLogin() {
        super.goToLogin();
    }

    @Override
    public void openPlayStore() {
        super.openPlayStore();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Skipped once the activity is finishing or destroyed, since a dialog can't be attached to its
     * window then.
     */
    @Override
    public void showAlert(String title, String text) {
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, text);
        }
    }

    /**
     * The application context goes to the repository the presenter creates, so it does not keep
     * this activity alive.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
