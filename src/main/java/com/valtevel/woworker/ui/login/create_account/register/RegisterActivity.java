/*
 * Screen that collects an email address to start account creation, then opens whichever next
 * registration screen the server's answer selects. onCreate inflates the layout, styles the
 * toolbar and builds a RegisterPresenter, whose constructor immediately calls back applyBranding
 * with any client config from the launching intent. Tapping the next button hands the email to the
 * presenter, which later calls showEmptyState, showDetails or handleIntent; each of these launches
 * a child screen through resultLauncher with handleResult as the callback. showMessage and
 * finishLoading show and hide BaseActivity's blocking progress overlay around the request.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import static app.util.AppUtils.dpToPx;

import android.app.Activity;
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

import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.Logger2;
import app.util.TranslationManager;

import app.binding.RegisterBinding;

import dialogs.DialogUtils;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.view.ItemView;
import app.view.LoadingView;

import strings.StringDecoder;

public class RegisterActivity extends BaseActivity implements ItemView {

	private final static String TAG = StringDecoder.decode(1689772560790506814L);
	/**
	 * Typed as LoadingView but holds a RegisterPresenter; it is set in onCreate and is what
	 * submitEmail and getBranding are called on.
	 */
	private LoadingView presenter;

	private RegisterBinding binding;

	// Passes RESULT_OK and result code 99 back to the caller and closes this screen
	private void handleResult(ActivityResult result) {
		// Any other result, such as the child being cancelled, leaves this screen open so the user
		// can edit the email and try again.
		if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 99) {
			setResult(result.getResultCode());
			finish();
		}
	}

	@Override
	public void showAlert(String title, String message) {
		// The dialog is skipped once the activity is finishing or destroyed, because a dialog
		// cannot attach to a window that is going away; the progress overlay is hidden first so it
		// does not cover the alert.
		if (!isFinishing() && !isDestroyed()) {
			super.hideBlockingProgress();
			DialogUtils.showMessageDialog(this, title, message);
		}
	}

	public void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setTitle(TranslationManager.translate(StringDecoder.decode(1689772968812399934L)));
			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
			if (upArrow != null) {
				// The back arrow drawable is tinted with the accent color before it becomes the
				// home indicator.
				upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);

			}
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void showEmptyState() {
		Intent verificationIntent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
		// The email is read from the field when this screen is launched, so the verification
		// screen gets the current text.
		verificationIntent.putExtra(StringDecoder.decode(1689772762653969726L), binding.email.getText().toString());
		// The branding extra is added only when a client config came in with this screen's intent.
		if (presenter.getBranding() != null)
			verificationIntent.putExtra(StringDecoder.decode(1689772736884165950L), presenter.getBranding());
		resultLauncher.launch(verificationIntent, this::handleResult);

	}

	@Override
	public void showDetails(CompanyConfig company) {
		Intent registerUserIntent = new Intent(getApplicationContext(), RegisterUserActivity.class);
		registerUserIntent.putExtra(StringDecoder.decode(1689772706819394878L), binding.email.getText().toString());
		registerUserIntent.putExtra(StringDecoder.decode(1689772681049591102L), company);
		// Unlike the verification path, the branding extra is put here even when it is null.
		registerUserIntent.putExtra(StringDecoder.decode(1689772590855277886L), presenter.getBranding());

		resultLauncher.launch(registerUserIntent, this::handleResult);

	}

	public void styleInputField(EditTextCF editText, String color) {
		GradientDrawable bg = new GradientDrawable();
		// Fill and stroke are two variants of the same client color, picked by different variant
		// keys; a 50dp corner radius rounds the field into a pill shape at typical heights.
		bg.setColor(AppUtils.parseColorVariant(color, StringDecoder.decode(1689772930157694270L)));
		bg.setCornerRadius(dpToPx(50));
		bg.setStroke(dpToPx(1), AppUtils.parseColorVariant(color, StringDecoder.decode(1689772917272792382L)));

		editText.setBackground(bg);

		// A tint failure is only logged and is not fatal, and tintEditText below still runs.
		try {
			EditTextTint.applyColor(editText, AppUtils.colorPrimary);

		} catch (EditTextTint.EditTextTintError editTextTintError) {
			Logger2.error(StringDecoder.decode(1689772904387890494L), StringDecoder.decode(1689772831373446462L),
					editTextTintError);
		}
		AppUtils.tintEditText(editText, AppUtils.colorPrimary, AppUtils.colorHighlight);
	}

	@Override
	public void showMessage(String message) {
		super.setProgressMessage(message);
		super.showBlockingProgress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = RegisterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupToolbar();
		// The status bar starts in the accent color, and applyBranding may overwrite it when the
		// presenter finds a client config.
		setStatusBarColor(getResources().getColor(R.color.colorAccent));

		// Must come after setContentView and setupToolbar, because the presenter's constructor
		// calls applyBranding, which touches the bound views.
		presenter = new RegisterPresenter(this, getIntent());

		binding.buttonNext.setClickListener(this::onRegisterClicked);
		binding.buttonNext.setText(TranslationManager.translate(StringDecoder.decode(1689772990287236414L)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen without calling setResult, so the caller's handleResult
		// sees neither RESULT_OK nor 99.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void applyBranding(ClientConfig clientConfig) {

		if (clientConfig != null) {
			// This writes the static AppUtils.colorPrimary shared by other screens; the input
			// styling and the button below read it, so it must be set first. Color.parseColor
			// throws IllegalArgumentException on a malformed color string.
			AppUtils.colorPrimary = Color.parseColor(clientConfig.getColor());
			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
			if (upArrow != null)
				upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

			setStatusBarColor(AppUtils.colorPrimary);

			// An empty logo URL falls back to the bundled logo resource; otherwise the logo is
			// loaded from the URL.
			if (TextUtils.isEmpty(clientConfig.getLogo())) {
				storage.id(binding.registerLogo).image(clientConfig.getLogoResource());
				binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				storage.id(binding.registerLogo).image(clientConfig.getLogo(), true, true);
				binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

			// The label is replaced only when the config has custom text with a non-empty
			// register-screen string.
			if (clientConfig.getCustomText() != null && !TextUtils.isEmpty(clientConfig.getCustomText().getRegisterScreenText())) {
				binding.labelRegister.setText(clientConfig.getCustomText().getRegisterScreenText());
			}

			styleInputField(binding.email, clientConfig.getColor());
			binding.buttonNext.setColorButton(AppUtils.colorPrimary);
		}
	}

	private void onRegisterClicked(View v) {
		presenter.submitEmail(binding.email.getText().toString());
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
	public void errorService(HappyException ex) {
		handleError(ex);
	}

	@Override
	public void handleIntent(Intent intent) {
		if (intent != null) {
			resultLauncher.launch(intent, this::handleResult);
		}
	}

	@Override
	public void finishLoading() {
		super.hideBlockingProgress();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		// Returns the application context, not the activity; the presenter uses it to build
		// RegisterRequest.
		return this.getApplicationContext();
	}

	@Override
	public String getItemId() {
		// Returns the current email text; the presenter passes it to router.buildIntent on the
		// custom-registration path.
		return binding.email.getText().toString();
	}
}
