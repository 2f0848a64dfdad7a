/*
 * Sits between the email screen and RegisterRequest. It holds the client config read from the
 * launching intent, checks the email, starts the request and turns the server's answer into one of
 * three navigation calls on the view. The request reports back through the LoadingView methods,
 * and errors and loading state are passed on to the view.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import login.RegisterHeaderBuilder;

import app.view.ItemView;
import app.view.LoadingView;
import app.view.ProfileLoader;

import strings.StringDecoder;

class RegisterPresenter implements LoadingView {

	private ClientConfig company;
	private final ItemView view;
	private final RegisterHeaderBuilder router;
	private final ProfileLoader request;

	protected RegisterPresenter(ItemView view, Intent intent) {
		this.view = view;
		this.request = new RegisterRequest(this.view.getContext());
		request.setView(this);
		// Casts the view's activity to RegisterActivity, so this presenter works only with that
		// screen.
		this.router = new RegisterHeaderBuilder((RegisterActivity) this.view.getActivity());
		loadCompanyFromIntent(intent);

		// applyBranding is called even when no config was found, and the view ignores null.
		this.view.applyBranding(company);
	}

	private String validateEmail(String email) {
		StringBuilder sb = new StringBuilder();

		// Only emptiness is checked. An empty result means the email passed, so callers test for
		// emptiness rather than null.
		if (TextUtils.isEmpty(email)) {
			sb.append(TranslationManager.translate(StringDecoder.decode(1689773132021157182L))).append(StringDecoder.decode(1689773037531876670L));
		}

		return sb.toString();
	}

	private void loadCompanyFromIntent(Intent intent) {
		// Without this extra, company stays null and registerEmail falls back to its default
		// client id.
		if (intent.hasExtra(StringDecoder.decode(1689773295229914430L))) {
			company = (ClientConfig) intent.getSerializableExtra(StringDecoder.decode(1689773265165143358L));
		}
	}

	@Override
	public void submitEmail(String email) {
		String error = validateEmail(email);
		if (TextUtils.isEmpty(error)) {
			request.registerEmail(company, email);
		} else {
			view.showAlert(TranslationManager.translate(StringDecoder.decode(1689773235100372286L)) + StringDecoder.decode(1689773170675862846L)
					+ TranslationManager.translate(StringDecoder.decode(1689773157790960958L)), error);
		}
	}

	@Override
	public void showNextStep(int nextStep, CompanyConfig company) {
		view.finishLoading();

		// A nextStep of 1 opens verification; otherwise customRegistration 1 routes through the
		// router with the email and password level, and any other value opens the user-details
		// screen. For example, nextStep 0 with customRegistration 0 opens RegisterUserActivity.
		if (nextStep == 1) {
			view.showEmptyState();
		} else {
			if (company.getCustomRegistration() == 1) {
				view.handleIntent(router.buildIntent(view.getItemId(), company.getPasswordLevel(), company));
			} else {
				view.showDetails(company);
			}
		}
	}

	@Override
	public ClientConfig getBranding() {
		return this.company;
	}

	@Override
	public void errorService(HappyException ex) {
		this.view.errorService(ex);
	}

	@Override
	public void finishLoading() {
		this.view.finishLoading();
	}

	@Override
	public void startLoading(String message, boolean feedback) {
		this.view.showMessage(message);
	}
}
