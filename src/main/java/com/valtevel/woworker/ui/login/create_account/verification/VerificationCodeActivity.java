/*
 * Runs the screen where a user types a verification code while creating an account. onCreate
 * inflates the layout, sets up the toolbar and builds the presenter from the launching Intent; the
 * presenter's constructor calls showCompany right away, so the binding must already exist. Tapping
 * the verify button passes the typed code to the presenter, which either shows an alert or starts
 * a request, using showMessage and finishLoading to show and hide a blocking progress. On success
 * goToRegister opens the registration screen, and a RESULT_OK from it is passed back to this
 * screen's own caller.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.binding.RegisterVerificationCodeBinding;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class VerificationCodeActivity extends BaseActivity implements VerificationCodeView {

    private static final String TAG = StringDecoder.decode(1689773402604096830L);
    /**
     * Created in onCreate and null before it; it also supplies the client config forwarded to
     * registration.
     */
    private VerificationCodePresenter presenter;

    private RegisterVerificationCodeBinding binding;

    /**
     * Passes success from the registration screen back to this screen's caller and closes this
     * screen. Any other result code leaves this screen open, so the user can retry or go back.
     */
    private void onRegisterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Alerts may arrive from async callbacks after the user has left, and a dialog cannot be
        // shown on a finishing or destroyed activity. The progress is hidden first so the alert is
        // not left behind the blocking overlay.
        if (!isFinishing() && !isDestroyed()) {
            hideBlockingProgress();
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    /**
     * Needs the binding to be inflated first because it installs binding.toolbar as the action
     * bar.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar s = getSupportActionBar();

        if (s != null) {
            s.setTitle(TranslationManager.translate(StringDecoder.decode(1689773767676316990L)));
        }

        if (s != null) {
            // If the drawable cannot be loaded, the platform's default up indicator is kept, but
            // the home-as-up button is still enabled.
            Drawable menu = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (menu != null) {
                menu.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                s.setHomeAsUpIndicator(menu);
            }
            s.setDisplayShowHomeEnabled(true);
            s.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds a pill-shaped background with a 50dp corner radius and a 1dp stroke;
     * parseColorVariant derives the fill and stroke from pcolor, each with a different variant
     * argument. Tint and cursor use the shared static colorPrimary, so it must already be set, as
     * showCompany does before calling this. A tint failure is only logged, and the cursor color is
     * still applied.
     */
    public void styleEditText(final EditTextCF et, String pcolor) {
        int color;
        GradientDrawable gd = new GradientDrawable();
        color = com.valtevel.woworker.utils.AppUtils.parseColorVariant(pcolor, StringDecoder.decode(1689773729021611326L));
        gd.setColor(color);
        gd.setCornerRadius(AppUtils.dpToPx(50));
        color = com.valtevel.woworker.utils.AppUtils.parseColorVariant(pcolor, StringDecoder.decode(1689773716136709438L));
        gd.setStroke(AppUtils.dpToPx(1), color);
        et.setBackground(gd);
        try {
            EditTextTint.tint(et, com.valtevel.woworker.utils.AppUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError editTextTintError) {
            Logger2.error(StringDecoder.decode(1689773703251807550L), StringDecoder.decode(1689773595877625150L), editTextTintError);
        }
        com.valtevel.woworker.utils.AppUtils.setCursorColor(et, com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    /**
     * Used as the loading indicator: the message goes into the blocking progress that
     * finishLoading or showAlert later hides.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void goToRegister(CompanyConfig model, String email) {
        // Passes the verified CompanyConfig, the email read from the Intent, and the ClientConfig
        // the presenter holds.
        Intent i = new Intent(getApplicationContext(), RegisterUserActivity.class);
        i.putExtra(StringDecoder.decode(1689773548632984894L), model);
        i.putExtra(StringDecoder.decode(1689773458438671678L), email);
        i.putExtra(StringDecoder.decode(1689773432668867902L), presenter.getCompany());

        // The result goes to onRegisterResult, which decides whether this screen closes too.
        resultLauncher.launch(i, result -> onRegisterResult(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the presenter is built, because the presenter's
        // constructor calls showCompany, which uses binding views.
        binding = RegisterVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        presenter = new VerificationCodePresenterImpl(this, getIntent());

        binding.buttonVerify.setText(TranslationManager.translate(StringDecoder.decode(1689773797741088062L)));
        binding.buttonVerify.setClickListener(v -> onSubmitClicked(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen without calling setResult, so the caller sees Android's
        // default RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCompany(ClientConfig model) {
        // A null config leaves the default accent styling in place. Otherwise the client color
        // replaces the static colorPrimary, which other code reading it shares; Color.parseColor
        // throws IllegalArgumentException on a color string it cannot parse.
        if (model != null) {
            com.valtevel.woworker.utils.AppUtils.colorPrimary = Color.parseColor(model.getColor());
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }
            setStatusBarColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

            // An empty logo URL falls back to the bundled logo resource.
            if (TextUtils.isEmpty(model.getLogo())) {
                storage.id(binding.registerLogo).image(model.getLogoResource());
            } else {
                storage.id(binding.registerLogo).image(model.getLogo(), true, true);
            }
            binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The label is replaced only when the custom verification text is present and
            // non-empty.
            if (model.getCustomText() != null) {
                if (!TextUtils.isEmpty(model.getCustomText().getRegisterVerificationText()))
                    binding.labelRegister.setText(model.getCustomText().getRegisterVerificationText());
            }

            styleEditText(binding.verificationCode, model.getColor());
            binding.buttonVerify.setColorButton(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        }
    }

    private void onSubmitClicked(View v) {
        // The raw text is sent as it is; the presenter checks whether it is empty.
        presenter.verifyCode(binding.verificationCode.getText().toString());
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
    public void errorService(HappyException e) {
        // Error display is left to BaseActivity.handleError.
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses to build the interactor, so
        // that context outlives this activity.
        return getApplicationContext();
    }


}
