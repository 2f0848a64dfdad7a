/*
 * Runs the first step of password recovery: an email field and a next button, styled from an
 * optional branding config. onCreate inflates the layout and toolbar, then builds
 * ForgotPresenterImpl, which reads the branding from the intent and calls applyBranding. A button
 * click hands the email to the presenter, whose repository then drives showMessage, finishLoading,
 * errorService and finally openCodeScreen. The branding colour lives in the static
 * AppUtils.colorPrimary, which applyBranding writes and applyInputStyle reads.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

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
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.binding.ForgotBinding;
import strings.StringDecoder;
import dialogs.DialogUtils;
import app.model2.ClientConfig;
import app.selection.SelectionListView;
import app.selection.SelectionView;
import app.util.Logger2;
import app.util.TranslationManager;

public class ForgotActivity extends BaseActivity implements SelectionListView {

    private static final String TAG = StringDecoder.decode(1689779913774517566L);

    private ForgotBinding binding;

    private SelectionView presenter;

    /**
     * Gives the field a pill-shaped background: a fill and a 1 dp stroke, both derived from the
     * branding colour string, with a 50 dp corner radius. The text tint and cursor then take
     * AppUtils.colorPrimary. A tint failure is only logged, so the cursor colour is still applied.
     */
    public void applyInputStyle(EditTextCF editText, String color) {
        GradientDrawable gradientDrawableBgInput = new GradientDrawable();
        gradientDrawableBgInput.setColor(AppUtils.parseColorVariant(color, StringDecoder.decode(1689780132817849662L)));
        gradientDrawableBgInput.setCornerRadius(dpToPx(50));
        gradientDrawableBgInput.setStroke(dpToPx(1), AppUtils.parseColorVariant(color, StringDecoder.decode(1689780119932947774L)));
        editText.setBackground(gradientDrawableBgInput);
        try {
            EditTextTint.applyColor(editText, AppUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError editTextTintError) {
            Logger2.error(StringDecoder.decode(1689780107048045886L), StringDecoder.decode(1689780042623536446L), editTextTintError);
        }
        AppUtils.setCursorColor(editText, AppUtils.colorPrimary);
    }

    /**
     * Must run after the binding is inflated. It installs the toolbar with a translated title and
     * an accent-tinted back arrow, whose press arrives in onOptionsItemSelected as
     * android.R.id.home.
     */
    public void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689780188652424510L)));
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

        this.binding = ForgotBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // The accent colour is the default; applyBranding, reached through the presenter's
        // constructor a few lines below, replaces it when a branding config is present.
        setStatusBarColor(getResources().getColor(com.ecoveritas.veritaspeople.R.color.colorAccent));
        setupToolbar();

        // The presenter calls applyBranding from its constructor, so the binding and toolbar must
        // exist before this line.
        this.presenter = new ForgotPresenterImpl(this, getIntent());

        this.binding.buttonNext.setText(TranslationManager.getTranslation(StringDecoder.decode(1689780210127260990L)));
        this.binding.buttonNext.setClickListener(this::onSendClicked);
    }

    /**
     * A null Editable is skipped, but an empty string still goes to the presenter, which validates
     * it and shows an alert.
     */
    private void onSendClicked(View view) {
        Editable email = this.binding.email.getText();
        if (email != null) {
            this.presenter.submitEmail(email.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes this screen without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Closes this screen once the following step reports success
    private void handleResult(ActivityResult result) {
        // Setting RESULT_OK before finish passes the success on to whichever screen opened this
        // one, so a completed flow unwinds back through the chain.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A null config does nothing and leaves the accent colours from onCreate. Otherwise
     * item.getColor() must be a string that Color.parseColor accepts, such as #3366CC, or an
     * IllegalArgumentException is thrown. colorPrimary is set first because applyInputStyle and
     * the button read it later in this method. The bundled logo resource is used when the logo
     * string is null or empty. The custom text replaces the label only when it is present and
     * non-empty.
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

            if (item.getCustomText() != null && !TextUtils.isEmpty(item.getCustomText().getForgotScreenText())) {
                binding.labelRegister.setText(item.getCustomText().getForgotScreenText());
            }

            applyInputStyle(binding.email, item.getColor());
            binding.buttonNext.setColorButton(AppUtils.colorPrimary);
        }
    }

    /**
     * The text is set before the blocking progress is shown, so the overlay carries the
     * presenter's loading message; finishLoading hides it again.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Called once the server accepts the email. It passes the typed email and, when present, the
     * branding config, which the next screen's presenter reads back from its intent. The screen is
     * launched for a result so that handleResult can close this one on success.
     */
    @Override
    public void openCodeScreen() {
        final Intent nextIntent = new Intent(getApplicationContext(), VerificationCodeForgotActivity.class);
        nextIntent.putExtra(StringDecoder.decode(1689779969609092414L), this.binding.email.getText().toString());
        if (this.presenter.getBranding() != null) {
            nextIntent.putExtra(StringDecoder.decode(1689779943839288638L), this.presenter.getBranding());
        }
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
     * Skipped while the activity is finishing or destroyed, because a dialog can't be attached to
     * its window then. The progress overlay is hidden first so the alert is not left behind it.
     */
    @Override
    public void showAlert(String title, String text) {
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
            DialogUtils.showMessageDialog(this, title, text);
        }
    }

    /**
     * The presenter passes this application context to the repository it creates, so the
     * repository holds no reference to the activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
