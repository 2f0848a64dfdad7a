/*
 * Second registration screen: it shows a form built at runtime for the user's name and password
 * details, with the logo and color taken from the config passed in. onCreate creates
 * RegisterUserPresenter, restores its state from the intent extras and calls refresh, which calls
 * showFormData and then onFormSaved to build and insert the form. The register button calls
 * presenter.clearForm, which reads getValidation from the form found by its fixed id and submits
 * when it passes. When the server accepts, showEmptyState returns RESULT_OK to RegisterActivity,
 * which passes it on and closes as well.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import app.binding.RegisterUserBinding;

import dialogs.DialogUtils;


import java.util.ArrayList;

import app.model2.FormFields;

import app.forms.FormDataView;
import app.forms.FormView;

import strings.StringDecoder;

public class RegisterUserActivity extends BaseActivity implements FormDataView {

	public final static String EXTRA_KEY_1 = StringDecoder.decode(1689770198558494014L);
	public static final String EXTRA_KEY_2 = StringDecoder.decode(1689770159903788350L);
	public static final String EXTRA_KEY_3 = StringDecoder.decode(1689770121249082686L);
	public static final String EXTRA_KEY_4 = StringDecoder.decode(1689770082594377022L);
	public static final String EXTRA_KEY_5 = StringDecoder.decode(1689770043939671358L);
	public static final String EXTRA_KEY_6 = StringDecoder.decode(1689770005284965694L);

	private FormView presenter;
	private RegisterUserBinding binding;

	/**
	 * Every field here calls presenter getters that read its user config, so this runs only after
	 * restoreState has set it, which refresh checks first.
	 */
	private FormFields buildFormFields() {
		ArrayList<GenericField> genericFieldsArrayList = new ArrayList<>();
		GenericField tokenField = new GenericField(StringDecoder.decode(1689770829918686526L), StringDecoder.decode(1689770791263980862L), 999, 0, 1, StringDecoder.decode(1689770786969013566L), presenter.getToken(), null);
		GenericField answersField = new GenericField(StringDecoder.decode(1689770782674046270L), StringDecoder.decode(1689770744019340606L), 0, 0, 1, StringDecoder.decode(1689770739724373310L), TranslationManager.translate(StringDecoder.decode(1689770735429406014L)), presenter.getAnswers());
		GenericField requiredAnswersField = new GenericField(StringDecoder.decode(1689770623760256318L), StringDecoder.decode(1689770585105550654L), 0, 0, 1, StringDecoder.decode(1689770580810583358L), TranslationManager.translate(StringDecoder.decode(1689770576515616062L)), presenter.getRequiredAnswers());
		GenericField deviceNameField = new GenericField(StringDecoder.decode(1689770447666597182L), StringDecoder.decode(1689770409011891518L), 8, 0, 1, StringDecoder.decode(1689770404716924222L), TranslationManager.translate(StringDecoder.decode(1689770400421956926L)), null);
		GenericField osVersionField = new GenericField(StringDecoder.decode(1689770361767251262L), StringDecoder.decode(1689770323112545598L), 8, 0, 1, StringDecoder.decode(1689770318817578302L), TranslationManager.translate(StringDecoder.decode(1689770314522611006L)), null);
		GenericField formField = new GenericField(StringDecoder.decode(1689770245803134270L), StringDecoder.decode(1689770207148428606L), 999, 0, 1, StringDecoder.decode(1689770202853461310L), presenter.getFormName(), null);

		genericFieldsArrayList.add(tokenField);
		genericFieldsArrayList.add(answersField);
		genericFieldsArrayList.add(requiredAnswersField);
		genericFieldsArrayList.add(deviceNameField);
		genericFieldsArrayList.add(osVersionField);
		// With a password level of 0 the form gets five fields; above 0, the named form field is
		// added as a sixth.
		if (presenter.isValid()) {
			genericFieldsArrayList.add(formField);
		}
		FormFields formFields = new FormFields();
		formFields.setFormFields(genericFieldsArrayList);

		return formFields;
	}

	private void applyCompanyColor(String hexColor) {
		// This overwrites the shared static colorPrimary. onFormSaved reads it right after
		// showFormData, so the call order in refresh matters. parseColor throws on a malformed hex
		// string.
		AppUtils.colorPrimary = Color.parseColor(hexColor);
		binding.buttonRegister.setColorButton(AppUtils.colorPrimary);
	}

	@Override
	public void showAlert(String title, String message) {
		// The dialog is skipped on a finishing or destroyed activity, and the progress overlay is
		// hidden first so it does not cover the alert.
		if (!isFinishing() && !isDestroyed()) {
			super.hideBlockingProgress();
			DialogUtils.showMessageDialog(this, title, message);
		}
	}

	public void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setTitle(TranslationManager.translate(StringDecoder.decode(1689770868573392190L)));
			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
			if (upArrow != null) {
				upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);

			}
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void showEmptyState() {
		// RESULT_OK reaches RegisterActivity.handleResult, which then finishes that screen too.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onFormSaved() {
		FormFields formFields = buildFormFields();
		app.form.FormView form = new app.form.FormView(this, formFields, null, null);
		// Fixed id so the form can be found again when validating
		form.setId(85165654);
		form.setColorView(AppUtils.colorPrimary);
		form.loadForm();

		// Index 1 places the form directly after the first child of layoutContent.
		binding.layoutContent.addView(form, 1);
	}

	@Override
	public void showFormData(String logoUrl, String hexColor, String name, String lastName, String phone) {
		// Only the logo URL and color are applied here; the name, last name and phone arguments go
		// unused.
		storage.id(binding.logo).image(logoUrl, true, true);
		applyCompanyColor(hexColor);
	}

	@Override
	public void showMessage(String message) {
		super.setProgressMessage(message);
		super.showBlockingProgress();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RegisterUserBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());
		setStatusBarColor(getResources().getColor(R.color.colorAccent));
		setupToolbar();

		presenter = new RegisterUserPresenter(this);

		// The extras may be null, and restoreState ignores a null bundle.
		if (getIntent() != null)
			presenter.restoreState(getIntent().getExtras());
		// refresh builds the form only when restoreState found a user config.
		presenter.refresh();

		binding.buttonRegister.setText(TranslationManager.translate(StringDecoder.decode(1689770907228097854L)));
		binding.buttonRegister.setClickListener(this::onRegisterClicked);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public GenericFormValidation getValidation() {
		// Looks the form up by the same fixed id set in onFormSaved and returns the validation
		// built from its current input.
		app.form.FormView currentFormView = (app.form.FormView) binding.layoutContent.findViewById(85165654);
		return currentFormView.buildValidation();
	}

	private void onRegisterClicked(View v) {
		presenter.clearForm();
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
	public void finishLoading() {
		super.hideBlockingProgress();
	}

	@Override
	public Context getContext() {
		// Returns the application context, which RegisterUserRequest is built with.
		return this.getApplicationContext();
	}
}
