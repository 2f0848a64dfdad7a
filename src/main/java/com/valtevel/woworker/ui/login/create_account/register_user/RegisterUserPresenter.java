/*
 * Holds the registration state passed on from the email step, namely the server's CompanyConfig
 * (user), a token and the ClientConfig (company), and drives the form on RegisterUserActivity.
 * restoreState fills these fields, and refresh pushes the logo and color and asks the view to
 * build the form. While building it, the view calls back getToken, getAnswers, getRequiredAnswers,
 * getFormName and isValid. clearForm reads the form's validation, picks out name, last name,
 * password and confirmation by field id, checks them and passes them to RegisterUserRequest. Most
 * getters dereference user, so they are meant to run only after restoreState has set it.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import java.util.ArrayList;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.forms.FormDataView;
import app.forms.FormPresenter;
import app.forms.FormView;

import strings.StringDecoder;

class RegisterUserPresenter implements FormView {

	private String token;
	private CompanyConfig user;
	private ClientConfig company;
	private final FormDataView view;
	private final FormPresenter request;

	protected RegisterUserPresenter(FormDataView view) {
		this.view = view;
		this.request = new RegisterUserRequest(this.view.getContext());
		this.request.attachView(this);
	}

	/**
	 * Messages build up for each empty field and for a failed password-strength check. The
	 * mismatch check runs only if nothing else failed, so with an empty name and differing
	 * passwords only the name message appears.
	 */
	private String validateFields(String name, String lastName, String password, String passwordConfirm) {
		StringBuilder sb = new StringBuilder();

		if (TextUtils.isEmpty(name)) {
			sb.append(TranslationManager.translate(StringDecoder.decode(1689771676027243838L))).append(StringDecoder.decode(1689771568653061438L));
		}
		if (TextUtils.isEmpty(lastName)) {
			sb.append(TranslationManager.translate(StringDecoder.decode(1689771560063126846L))).append(StringDecoder.decode(1689771435509075262L));
		}

		if (TextUtils.isEmpty(password)) {
			sb.append(TranslationManager.translate(StringDecoder.decode(1689771426919140670L))).append(StringDecoder.decode(1689771302365089086L));
		}
		if (TextUtils.isEmpty(passwordConfirm)) {
			sb.append(TranslationManager.translate(StringDecoder.decode(1689771293775154494L))).append(StringDecoder.decode(1689771177811037502L));
		}

		// The strength check uses the password level from the server and runs even when the
		// password is empty, so both messages may appear.
		if (!AppUtils.validateByType(user.getPasswordLevel(), password)) {
			sb.append(StringDecoder.decode(1689771169221102910L));
			sb.append(TranslationManager.translate(StringDecoder.decode(1689771156336201022L)));
			sb.append(StringDecoder.decode(1689771053256985918L));
		}

		// An empty builder here implies the empty-password check passed, so password is non-null
		// when equals is called.
		if (sb.length() == 0) {
			if (!password.equals(passwordConfirm)) {
				sb.append(TranslationManager.translate(StringDecoder.decode(1689771044667051326L))).append(StringDecoder.decode(1689770915818032446L));
			}
		}

		return sb.toString();
	}

	@Override
	public void showEmptyState() {
		this.view.finishLoading();
		this.view.showEmptyState();
	}

	@Override
	public String getFormName() {
		// The password level is appended to the key before translation, so each level selects its
		// own translated form name; for example, level 2 translates the key followed by "2".
		return TranslationManager.translate(StringDecoder.decode(1689771744746720574L) + user.getPasswordLevel());
	}

	@Override
	public void clearForm() {
		GenericFormValidation formValidation = this.view.getValidation();
		String errors = formValidation.getErrors();

		// Errors from the form itself take priority; field values are read only when the form
		// reports none.
		if (TextUtils.isEmpty(errors)) {
			String name = StringDecoder.decode(1689772341747174718L);
			String lastName = StringDecoder.decode(1689772337452207422L);
			String password = StringDecoder.decode(1689772333157240126L);
			String passwordConfirm = StringDecoder.decode(1689772328862272830L);

			// Fields with other ids are ignored, and a missing id leaves its variable at the
			// initial default.
			for (GenericFieldAnswer field : formValidation.getGenericFieldAnswers()) {
				if (StringDecoder.decode(1689772324567305534L).equals(field.getFieldId())) {
					name = field.getValue();
				} else if (StringDecoder.decode(1689772285912599870L).equals(field.getFieldId())) {
					lastName = field.getValue();
				} else if (StringDecoder.decode(1689772247257894206L).equals(field.getFieldId())) {
					password = field.getValue();
				} else if (StringDecoder.decode(1689772208603188542L).equals(field.getFieldId())) {
					passwordConfirm = field.getValue();
				}
			}

			String errorFields = this.validateFields(name, lastName, password, passwordConfirm);

			if (TextUtils.isEmpty(errorFields)) {
				// The token submitted is the one from the extras, not the value getToken builds
				// for the form.
				request.submitForm(company, token, name, lastName, password);
			} else {
				this.view.showAlert(TranslationManager.translate(StringDecoder.decode(1689772169948482878L)) + StringDecoder.decode(1689772105523973438L)
						+ TranslationManager.translate(StringDecoder.decode(1689772092639071550L)), errorFields);
			}

		} else {
			this.view.showAlert(TranslationManager.translate(StringDecoder.decode(1689772066869267774L)) + StringDecoder.decode(1689772002444758334L)
					+ TranslationManager.translate(StringDecoder.decode(1689771989559856446L)), errors);
		}
	}

	@Override
	public ArrayList<GenericFieldAnswer> getAnswers() {
		ArrayList<GenericFieldAnswer> genericFieldsArrayList = new ArrayList<>();
		GenericFieldAnswer field;

		// The name is pre-filled from the user config when present; otherwise the list is empty.
		if (!TextUtils.isEmpty(this.user.getName())) {
			field = new GenericFieldAnswer(StringDecoder.decode(1689771963790052670L), StringDecoder.decode(1689771925135347006L), 0, this.user.getName(), StringDecoder.decode(1689771920840379710L));
			genericFieldsArrayList.add(field);
		}

		return genericFieldsArrayList;
	}

	@Override
	public ArrayList<GenericFieldAnswer> getRequiredAnswers() {
		ArrayList<GenericFieldAnswer> genericFieldsArrayList = new ArrayList<>();
		GenericFieldAnswer field;

		// The last name is pre-filled from the contact last name when present; otherwise the list
		// is empty.
		if (!TextUtils.isEmpty(this.user.getContactLastname())) {
			field = new GenericFieldAnswer(StringDecoder.decode(1689771916545412414L), StringDecoder.decode(1689771877890706750L), 0, this.user.getContactLastname(), StringDecoder.decode(1689771873595739454L));
			genericFieldsArrayList.add(field);
		}

		return genericFieldsArrayList;
	}

	@Override
	public void refresh() {
		if (this.user != null) {
			// The description is passed in the phone position. showFormData sets colorPrimary
			// before onFormSaved builds the form with it.
			view.showFormData(this.user.getClientLogo(), this.user.getClientColor(), this.user.getName(), this.user.getContactLastname(), this.user.getDescription());
			this.view.onFormSaved();
		}
	}

	@Override
	public String getToken() {
		String value = this.user.getDescription();

		// When the config has no description, a translated default is used instead.
		if (TextUtils.isEmpty(value)) {
			value = TranslationManager.translate(StringDecoder.decode(1689771869300772158L));
		}
		return value;
	}

	@Override
	public void restoreState(Bundle extras) {
		if (extras != null) {
			this.user = (CompanyConfig) extras.getSerializable(StringDecoder.decode(1689772487776062782L));
			this.token = extras.getString(StringDecoder.decode(1689772397581749566L));
			this.company = (ClientConfig) extras.getSerializable(StringDecoder.decode(1689772371811945790L));
		}
	}

	@Override
	public boolean isValid() {
		// A password level above 0 adds the extra form field in buildFormFields.
		return this.user.getPasswordLevel() > 0;
	}

	@Override
	public void errorService(HappyException ex) {
		this.view.errorService(ex);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void startLoading(String message, boolean feedback) {
		this.view.showMessage(message);
	}
}
