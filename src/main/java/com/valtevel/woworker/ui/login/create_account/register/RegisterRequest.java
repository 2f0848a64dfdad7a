/*
 * Sends the email registration call and turns its outcome into presenter callbacks. registerEmail
 * builds a request body from the client id, email, app version code and stored session, shows a
 * loading message and hands the body to RecordLoader with this object as the callback.
 * onRecordLoaded or failureCall then clear the loading state and report either the next step or an
 * error. setView must be called before registerEmail, since that method calls startLoading on the
 * presenter.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.view.LoadingView;
import app.view.ProfileLoader;

import app.api2.RecordLoader;

import app.data.EncryptedKeyValueDb;

import strings.StringDecoder;

class RegisterRequest implements ProfileLoader, RecordLoader.RecordLoaderCallback {

	private final Context context;
	private LoadingView presenter;
	private final EncryptedKeyValueDb session;

	protected RegisterRequest(Context context) {
		this.context = context;
		session = EncryptedKeyValueDb.getInstance(this.context);
	}

	@Override
	public void onRecordLoaded(CompanyConfig verificationResponse) {
		presenter.finishLoading();

		// Only status 1 counts as success, and the response's verification value becomes nextStep.
		// A null response or any other status is reported as a ConnectionServiceException.
		if (verificationResponse != null && verificationResponse.getStatus() == 1) {
			presenter.showNextStep(verificationResponse.getVerification(), verificationResponse);
		} else {
			ConnectionServiceException ex = new ConnectionServiceException();
			presenter.errorService(ex);
		}
	}

	@Override
	public void registerEmail(ClientConfig clientConfig, String email) {
		// Default client id, used when no client config came with the intent.
		String clientId = StringDecoder.decode(1689773028941942078L);
		if (clientConfig != null) {
			clientId = String.valueOf(clientConfig.getClientId());
		}
		String requestBody = RequestBodyBuilder.buildFourFieldNoAuthBodyS(clientId, email, AppUtils.getVersionCode(context),
				AppUtils.getStoredSession(context));
		presenter.startLoading(TranslationManager.translate(StringDecoder.decode(1689773024646974782L)), false);
		RecordLoader.load(requestBody, this);
	}

	@Override
	public void failureCall(HappyException ex) {
		this.presenter.finishLoading();
		if (presenter != null) {
			presenter.errorService(ex);
		}
	}

	@Override
	public void setView(LoadingView presenter) {
		this.presenter = presenter;
	}
}
