/*
 * Runs the login screen. It builds a LoginPresenter from the launching intent and acts as that
 * presenter's view: taps and the email field go to the presenter, and its callbacks restyle the
 * screen, switch what the login button does, show alerts or leave. The starting state depends on
 * presenter.getSelected(). With a client config, showResult brands the logo, colors and optional
 * links from it. Without one, initLoginScreen applies the default accent styling. Both write the
 * static colorPrimary in the utils AppUtils, which every later styling step reads. Child screens
 * are started through resultLauncher, and their results come back to the matching callbacks here.
 */
package com.valtevel.woworker.ui.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import app.prefs.SecurePrefs;

import app.resources.BaseActivity;

import app.model2.ClientConfig;

import app.login.presenter.LoginPresenter;
import app.login.presenter.SessionErrorView;
import app.login.presenter.SessionView;

import app.util.Logger2;
import app.util.AppUtils;
import app.util.TranslationManager;

import app.binding.LoginBinding;

import strings.StringDecoder;

import dialogs.DialogUtils;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Implements SessionErrorView so the presenter can reach the views, the activity and the context
 * through the overridden callbacks below.
 */
public class LoginActivity extends BaseActivity implements SessionErrorView {

    private static final String TAG = StringDecoder.decode(1689776804218195262L);

    /**
     * Assigned once in onCreate. Every handler and view callback below dereferences it, so none of
     * them may run before onCreate has built it.
     */
    private SessionView presenter;
    private LoginBinding binding;

    /**
     * Set to true only in onClientCodeResult, just before showResult, which hands it to bindLink
     * for the client-code link. Nothing here resets it, initLoginScreen included.
     */
    private boolean hasLoginResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        // Accent is a placeholder. showResult later replaces it with the client's color, and
        // initLoginScreen sets the accent again.
        setStatusBarColor(getResources().getColor(R.color.colorAccent));

        // The presenter reads the launching intent, so it must be built before getSelected and
        // getLanguageVisibility are queried below.
        presenter = new LoginPresenter(this, getIntent());
        presenter.requestPermission();

        // This is only the initial action. On the no-selection path initLoginScreen rebinds the
        // button to onSubmitCredentialsAlt straight away, and showPasswordLogin and
        // showExternalLogin rebind it later.
        binding.login.setOnClickListener(this::onSubmitCredentialsSecond);
        binding.register.setOnClickListener(this::onRegisterClick);
        binding.forgotPassword.setOnClickListener(this::onForgotPasswordClick);
        // initLoginScreen replaces this with openClientCodeScreen. Both launch the same screen
        // with the same result callback.
        binding.codeClient.setOnClickListener(this::openClientCodeScreenAlt);
        binding.publicLogin.setOnClickListener(this::onPublicLoginClick);

        binding.version.setText(AppUtils.getVersionName(getApplicationContext()));

        // The account button goes to onCreateAccountClick, which also calls selectLanguage, with
        // index 1. The EN and Va buttons pass 0 and 2.
        binding.manageAccount.setOnClickListener(this::onCreateAccountClick);
        binding.languageEn.setOnClickListener(this::onLanguageEnClick);
        binding.languageVa.setOnClickListener(this::onLanguageVaClick);

        // The presenter gets the email only when the field loses focus. Per-keystroke checks come
        // from the watcher that showResult adds.
        binding.email.setOnFocusChangeListener(this::onEmailFocusChanged);

        // The languageEs button opens the token login flow. showResult asks the field styler to
        // hide this same view.
        binding.languageEs.setOnClickListener(this::openLoginWithToken);
        // The value is passed directly to setVisibility, so it must return one of the View
        // visibility constants.
        binding.language.setVisibility(presenter.getLanguageVisibility());

        // Example: a launch intent that already carries a client config gives a non-null
        // selection, so the screen is branded at once. Otherwise the defaults are applied and the
        // selection is cleared.
        if (presenter.getSelected() != null) {
            showResult(presenter.getSelected(), presenter.getRequestCode());
        } else {
            initLoginScreen();
        }

        // The help link is shown and wired only when the decoded constant is non-empty. Otherwise
        // it is hidden and has no listener.
        if (TextUtils.isEmpty(StringDecoder.decode(1689778517910146366L))) {
            binding.help.setVisibility(View.GONE);
        } else {
            binding.help.setVisibility(View.VISIBLE);
            binding.help.setOnClickListener(this::onUniversalLinkClick);
        }
    }

    private void onLanguageEnClick(View view) {
        presenter.selectLanguage(0);
    }

    private void onLanguageVaClick(View view) {
        presenter.selectLanguage(2);
    }

    private void onEmailFocusChanged(View view, boolean hasFocus) {
        // Losing focus sends the current email text to the presenter. Gaining focus does nothing.
        if (!hasFocus) {
            presenter.onEmailEntered(binding.email.getText().toString());
        }
    }

    private void onPublicLoginClick(View view) {
        presenter.loginAsPublicUser();
    }

    private void onCreateAccountClick(View view) {
        presenter.selectLanguage(1);
    }

    @Override
    public void hidePublicLogin() {
        // Also called from initLoginScreen, so public login starts hidden until a config with a
        // non-zero public-user flag is shown.
        binding.publicLogin.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    private void onSubmitCredentials(View v) {
        // A loading view that is not GONE means a request is in flight, so repeated taps are
        // dropped. showMessage sets this busy state, and finishLoading or showAlert clears it.
        if (binding.loading.getVisibility() != View.GONE){
            return;
        }

        presenter.submitCredentials(binding.email.getText().toString(), binding.password.getText().toString());
    }

    @Override
    public void notifyFieldsChanged() {
        // Makes the same field styler call that showResult makes, so the email and password
        // styling follow the presenter's current state.
        presenter.getFieldStyler().onFieldsChanged(binding.email, binding.password);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public String getEmail() {
        return binding.email.getText().toString();
    }

    @Override
    public void showMessage(String s) {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlert(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity can fail, so late alerts are
        // dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The loading view is hidden first so the submit handlers accept taps again once the
        // dialog is dismissed.
        binding.loading.setVisibility(View.GONE);
        DialogUtils.showMessageDialog(this, title, message);
    }

    /**
     * Builds a pill background with a 50dp corner radius. Its fill and 1dp stroke are variants of
     * hex, each chosen by parseColorVariant with its own decoded key. The start icon is tinted
     * with hex itself and the end icon with black30. The handle and cursor use colorPrimary, so
     * callers must set colorPrimary first. A malformed hex makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public void applyThemeColor(EditTextCF view, String hex) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(com.valtevel.woworker.utils.AppUtils.parseColorVariant(hex, StringDecoder.decode(1689777152110546238L)));
        drawable.setCornerRadius(AppUtils.dpToPx(50));
        drawable.setStroke(AppUtils.dpToPx(1), com.valtevel.woworker.utils.AppUtils.parseColorVariant(hex, StringDecoder.decode(1689777139225644350L)));
        view.setBackground(drawable);
        com.valtevel.woworker.utils.AppUtils.tintStartDrawable(view, Color.parseColor(hex));
        com.valtevel.woworker.utils.AppUtils.tintEndDrawable(view, getResources().getColor(R.color.black30));
        // A tint failure is only logged. The cursor color below is still applied.
        try {
            EditTextTint.apply(view, com.valtevel.woworker.utils.AppUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError e) {
            Logger2.error(StringDecoder.decode(1689777126340742462L), StringDecoder.decode(1689777066211200318L), e);
        }
        com.valtevel.woworker.utils.AppUtils.setCursorColor(view, com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    @Override
    public void errorService(HappyException exception) {
        // Error display is handled entirely by BaseActivity's handleError.
        handleError(exception);
    }

    @Override public void finishWithSuccess() {
        // RESULT_OK goes to whatever activity started the login for a result, and then this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }
    @Override public void finishLoading() { binding.loading.setVisibility(View.GONE); }

    /**
     * Leaves the login screen for good. Every mode opens MainLeftActivity. The original action,
     * data and extras are forwarded, and the task is cleared so back cannot return here.
     */
    @Override public void openMainScreen(int mode, boolean change) {
        // A boolean flag in secure storage is cleared before leaving this screen.
        SecurePrefs.putBoolean(this, StringDecoder.decode(1689777590197210430L), false);
        Bundle extras = getIntent().getExtras();
        Intent i = new Intent(getApplicationContext(), MainLeftActivity.class);
        i.setAction(getIntent().getAction());
        i.setData(getIntent().getData());
        // Intent.setData clears any type set earlier, so the launching intent's type is carried in
        // an extra instead of through setType.
        i.putExtra(StringDecoder.decode(1689777521477733694L), getIntent().getType());
        i.putExtra(StringDecoder.decode(1689777474233093438L), change);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // putExtras runs last, so an extra in the launching intent with the same key as the two
        // set above overwrites them.
        if (extras != null) i.putExtras(extras);
        startActivity(i);
        finish();
    }
    @Override public void showPasswordLogin() {
        // Shows the password field and switches the button to onSubmitCredentials, which runs the
        // same busy-guarded submit as the other two handlers.
        binding.password.setVisibility(View.VISIBLE);
        binding.login.setText(TranslationManager.translate(StringDecoder.decode(1689777233714924862L)));
        binding.login.setOnClickListener(this::onSubmitCredentials);
    }
    @Override public void clearErrors() {
        // Clears the error state on both fields and restores the button and the four link texts.
        binding.email.clearError();
        binding.password.clearError();
        binding.login.resetButton();
        binding.forgotPassword.refreshText();
        binding.register.refreshText();
        binding.codeClient.refreshText();
        binding.publicLogin.refreshText();
    }

    @Override
    public void showResult(ClientConfig result, int type) {
        // An empty logo string falls back to the config's bundled resource with CENTER_INSIDE.
        // Otherwise the logo string is loaded and scaled with FIT_CENTER.
        if (TextUtils.isEmpty(result.getLogo())) {
            storage.id(binding.loginLogo).image(result.getLogoResource());
            binding.loginLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            storage.id(binding.loginLogo).image(result.getLogo(), true, true);
            binding.loginLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Every later step in this method reads colorPrimary, so it must be set here first. A
        // malformed color string throws before any further styling is applied.
        com.valtevel.woworker.utils.AppUtils.colorPrimary = Color.parseColor(result.getColor());

        setTextViewVisibility(binding.forgotPassword, result.getRememberPassword());
        setTextViewVisibility(binding.register, result.getRegistrationEnabled());

        // While the presenter is loading, the public-login link keeps whatever visibility it
        // already had.
        if (!presenter.isLoading()) {
            setTextViewVisibility(binding.publicLogin, result.getPublicUser());
        }

        presenter.getFieldStyler().bindLink(hasLoginResult, binding.codeClient);
        presenter.getFieldStyler().onFieldsChanged(binding.email, binding.password);
        presenter.getFieldStyler().hideField(binding.languageEs);

        setStatusBarColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

        binding.login.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        applyThemeColor(binding.email, result.getColor());
        applyThemeColor(binding.password, result.getColor());


        if (result.getRememberPassword() == 0)  {
            binding.forgotPassword.setVisibility(View.GONE);
        }

        if (result.getRegistrationEnabled() == 0) {
            binding.register.setVisibility(View.GONE);
        }
        // A new watcher is added on each call. Showing a second result leaves earlier watchers
        // attached, so checkEmailDomain may run more than once per keystroke.
        binding.email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.checkEmailDomain();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The type argument is not used. The pending action is always the config's login type.
        presenter.setPendingAction(result.getTypeLogin());
    }

    @Override
    public void showScreenTitle(String message) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // TextUtils.isEmpty treats null as empty, so a null or empty title hides the action
            // bar completely.
            if (TextUtils.isEmpty(message)) {
                actionBar.hide();
            } else {
                int color = getResources().getColor(R.color.colorAccent);
                actionBar.setTitle(message);
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
                // If the back drawable cannot be loaded, the default up indicator stays in place.
                if (upArrow != null) {
                    upArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0f);
            }
        }
    }

    /**
     * Example: result 0 gives GONE, while 1 or -1 gives VISIBLE. The text color is set to
     * colorPrimary in both cases, even when the view is hidden.
     */
    private void setTextViewVisibility(TextViewCF view, int result) {
        if (result == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        view.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    /**
     * getSelected must be non-null here. This handler is attached only by showExternalLogin, after
     * a client has been chosen.
     */
    private void onMicrosoftLoginClick(View v) {
        if (binding.loading.getVisibility() != View.GONE) {
            return;
        }

        hideSoftKeyboard();
        presenter.startMicrosoftLogin(presenter.getSelected().getClientApi());
    }

    private void onGoogleLoginClick(View v) {
        // Same busy guard as the other submit handlers. Like onMicrosoftLoginClick, it relies on a
        // non-null selection, because only showExternalLogin attaches it.
        if (binding.loading.getVisibility() != View.GONE) {
            return;
        }

        hideSoftKeyboard();
        presenter.startGoogleLogin(presenter.getSelected().getClientApi());
    }

    @Override
    public void showExternalLogin(int code) {
        // The password is hidden and overwritten for every code. Only codes 2 and 5 relabel and
        // rebind the button. Any other code, for example 3, leaves the previous label and listener
        // on a screen with no password field.
        binding.password.setVisibility(View.GONE);
        binding.password.setText(StringDecoder.decode(1689777448463289662L));
        if (code == 2) {
            binding.login.setText(TranslationManager.translate(StringDecoder.decode(1689777444168322366L)));
            binding.login.setOnClickListener(this::onMicrosoftLoginClick);
        } else if (code == 5) {
            binding.login.setText(TranslationManager.translate(StringDecoder.decode(1689777345384074558L)));
            binding.login.setOnClickListener(this::onGoogleLoginClick);
        }
    }

    /**
     * Resets to unbranded defaults and clears the presenter's selection with setSelected(null).
     * Forgot-password and register are shown and public login is hidden.
     */
    public void initLoginScreen() {
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        presenter.setSelected(null);

        storage.id(binding.loginLogo).image(R.drawable.login_logo);
        // Masking drops the alpha byte. For example, 0xFF3366CC becomes 0x003366CC, so only the
        // RGB part is formatted into the string that applyThemeColor parses.
        int color = ContextCompat.getColor(this, R.color.colorAccent) & 0x00ffffff;
        String hex = String.format(StringDecoder.decode(1689777800650607934L), color);

        // Unlike hex above, this keeps the full accent color, alpha included.
        com.valtevel.woworker.utils.AppUtils.colorPrimary = getResources().getColor(R.color.colorAccent);

        setTextViewVisibility(binding.forgotPassword, 1);
        setTextViewVisibility(binding.register, 1);

        hidePublicLogin();

        binding.codeClient.setText(TranslationManager.translate(StringDecoder.decode(1689777774880804158L)));
        binding.codeClient.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.codeClient.setOnClickListener(this::openClientCodeScreen);

        binding.login.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        applyThemeColor(binding.email, hex);
        applyThemeColor(binding.password, hex);

        // Pending action 0 replaces any login type that an earlier showResult left behind.
        presenter.setPendingAction(0);
        binding.email.setVisibility(View.VISIBLE);
        // Any email typed earlier is overwritten with the decoded constant.
        binding.email.setText(StringDecoder.decode(1689777676096556350L));
        binding.password.setVisibility(View.VISIBLE);
        binding.login.setText(TranslationManager.translate(StringDecoder.decode(1689777671801589054L)));
        binding.login.setOnClickListener(this::onSubmitCredentialsAlt);
    }

    private void openClientCodeScreen(View v) {
        Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
        // resultLauncher comes from BaseActivity. The result is delivered to onClientCodeResult.
        resultLauncher.launch(intent, this::onClientCodeResult);
    }

    private void openLoginWithToken(View v) {
        // The presenter builds the intent. A RESULT_OK from it shows the same success dialog as
        // forgot password.
        Intent intent = presenter.createIntent();
        resultLauncher.launch(intent, this::showSuccessDialog);
    }

    private void onClientCodeResult(ActivityResult result) {
        // The screen changes only when the result is RESULT_OK, data is present and the expected
        // extra exists. Cancelled or empty results leave the current state as it was.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            if (data.hasExtra(StringDecoder.decode(1689778401946029374L))) {
                ClientConfig api = (ClientConfig) data.getSerializableExtra(StringDecoder.decode(1689778354701389118L));
                // Set before showResult so that bindLink sees true. The new config then becomes
                // both the presenter's selection and the screen's branding.
                hasLoginResult = true;
                presenter.setSelected(api);
                showResult(api, presenter.getRequestCode());
            }
        }
    }

    private void showSuccessDialog(ActivityResult result) {
        // Any result other than RESULT_OK, such as the user backing out, shows nothing.
        if (result.getResultCode() == RESULT_OK) {
            DialogUtils.showMessageDialog(this, TranslationManager.translate(StringDecoder.decode(1689778079823482174L)), TranslationManager.translate(StringDecoder.decode(1689777950974463294L)), TranslationManager.translate(StringDecoder.decode(1689777847895248190L)), getResources().getColor(R.color.colorAccent), null);
        }
    }

    private void showRegisterDialog(ActivityResult result) {
        // Same as showSuccessDialog, but with its own title, message and button strings.
        if (result.getResultCode() == RESULT_OK) {
            DialogUtils.showMessageDialog(this, TranslationManager.translate(StringDecoder.decode(1689778307456748862L)), TranslationManager.translate(StringDecoder.decode(1689778204377533758L)), TranslationManager.translate(StringDecoder.decode(1689778127068122430L)), getResources().getColor(R.color.colorAccent), null);
        }
    }
    private void openClientCodeScreenAlt(View v) {
        Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
        resultLauncher.launch(intent, this::onClientCodeResult);
    }

    private void onSubmitCredentialsAlt(View v) {
        if (binding.loading.getVisibility() != View.GONE){
            return;
        }
        presenter.submitCredentials(binding.email.getText().toString(), binding.password.getText().toString());
    }

    private void onSubmitCredentialsSecond(View v) {
        if (binding.loading.getVisibility() != View.GONE){
            return;
        }
        presenter.submitCredentials(binding.email.getText().toString(), binding.password.getText().toString());
    }

    private void onRegisterClick(View v) {
        // The selection may be null after initLoginScreen. When the presenter returns no intent,
        // nothing is launched.
        Intent intent = presenter.createRegisterIntent(presenter.getSelected());
        if (intent != null) {
            resultLauncher.launch(intent, result -> showRegisterDialog(result));
        }
    }
    private void onUniversalLinkClick(View v) {
        // Builds a link from two decoded strings and lets it redirect using this activity.
        UniversalLink link = new UniversalLink(StringDecoder.decode(1689776993196756286L), StringDecoder.decode(1689776988901788990L));
        link.redirection(this);
    }

    private void onForgotPasswordClick(View v) {
        // Follows the same pattern as registration: the presenter picks the intent from the
        // selection, and null means nothing is launched.
        Intent intent = presenter.createForgotIntent(presenter.getSelected());
        if (intent != null) {
            resultLauncher.launch(intent, result -> showSuccessDialog(result));
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter reapplies company colors after the default back handling, which may
        // already have started finishing the activity.
        super.onBackPressed();
        presenter.applyCompanyColors();
    }
}
