/*
 * Sends the account-creation request and reports its outcome to the presenter. submitForm builds a
 * payload from the client id, token, names, hashed password, version code and stored session,
 * shows a loading message and hands the payload to PendingProfileLoader. onPendingLoaded or
 * failureCall then clear the loading state and either signal success through showEmptyState or
 * pass the error on. attachView must be called first, as the presenter's constructor does.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.model2.ClientConfig;

import app.api2.PendingProfileLoader;

import app.prefs.BaseResponse;

import app.forms.FormPresenter;
import app.forms.FormView;

import app.data.EncryptedKeyValueDb;

import strings.StringDecoder;

class RegisterUserRequest implements FormPresenter, PendingProfileLoader.PendingProfileLoaderCallback {

	private final Context context;
	private FormView presenter;
	private final EncryptedKeyValueDb session;

	protected RegisterUserRequest(Context context) {
		this.context = context;
		session = EncryptedKeyValueDb.getInstance(this.context);
	}

	@Override
	public void submitForm(ClientConfig company, String token, String name, String lastname, String password) {
		// Default client id, used when no client config was passed along.
		String clientId = StringDecoder.decode(1689769966630260030L);
		if (company != null) {
			clientId = String.valueOf(company.getClientId());
		}

		// The password is sent encoded via AppUtils.md5Hex, never as raw text.
		String payload = RequestBodyBuilder.buildOptionalSevenNoAuthBodyJ1(clientId, token, name, lastname, AppUtils.md5Hex(password), app.util.AppUtils.getVersionCode(this.context), app.util.AppUtils.getStoredSession(context));
		presenter.startLoading(TranslationManager.translate(StringDecoder.decode(1689769962335292734L)), false);
		PendingProfileLoader.load(payload, this);
	}

	@Override
	public void failureCall(HappyException ex) {
		this.presenter.finishLoading();
		if (this.presenter != null) {
			this.presenter.errorService(ex);
		}
	}

	@Override
	public void onPendingLoaded(BaseResponse registerResponse) {
		this.presenter.finishLoading();
		// A response without an OK status only hides the progress overlay; no alert is shown and
		// the screen stays open.
		if (registerResponse.isStatusOk()) {
			if (this.presenter != null) {
				this.presenter.showEmptyState();
			}
		}
	}

	@Override
	public void attachView(FormView presenter) {
		this.presenter = presenter;
	}
}
