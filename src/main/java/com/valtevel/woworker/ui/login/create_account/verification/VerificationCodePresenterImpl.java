/*
 * Links the verification screen to its interactor. The constructor creates the interactor, gives
 * it a reference back to this presenter, reads the email and an optional client config from the
 * Intent, then calls view.showCompany at once, so the view must be ready when it is built.
 * verifyCode checks the code locally and then either sends the request or shows an alert; the
 * interactor's callbacks are passed on to the view.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.util.TranslationManager;

import strings.StringDecoder;

class VerificationCodePresenterImpl implements VerificationCodePresenter {

    private final VerificationCodeView view;
    private final VerificationCodeInteractorImpl interactor;

    private String email;
    /**
     * Stays null when the Intent lacks the config extra; showCompany and sendVerificationRequest
     * both handle null.
     */
    private ClientConfig company;

    protected VerificationCodePresenterImpl(VerificationCodeView view, Intent intent) {
        this.view = view;
        this.interactor = new VerificationCodeInteractorImpl(view.getContext());
        this.interactor.attachPresenter(this);
        readIntent(intent);
        view.showCompany(company);
    }


    /**
     * Returns an empty string when the code passes. Only emptiness is checked: null or "" produce
     * a warning, while " " passes, because TextUtils.isEmpty tests length only.
     */
    private String validateCode(String code) {
        StringBuilder warnings = new StringBuilder();
        if (TextUtils.isEmpty(code)) {
            warnings.append(TranslationManager.translate(StringDecoder.decode(1689773939475008830L)));
        }
        return warnings.toString();
    }

    private void readIntent(Intent intent) {
        email = intent.getStringExtra(StringDecoder.decode(1689774128453569854L));
        // The config extra is read only when its key is present, so company stays null otherwise.
        if (intent.hasExtra(StringDecoder.decode(1689774102683766078L))) {
            company = (ClientConfig) intent.getSerializableExtra(StringDecoder.decode(1689774072618995006L));
        }
    }

    @Override
    public void verifyCode(String code) {
        String validate = validateCode(code);
        if (TextUtils.isEmpty(validate)) {
            interactor.sendVerificationRequest(company, email, code);
        } else {
            // The alert title is two translated parts with a separator between them; the message
            // is the warning text from validateCode.
            view.showAlert(TranslationManager.translate(StringDecoder.decode(1689774042554223934L)) + StringDecoder.decode(1689773978129714494L) + TranslationManager.translate(StringDecoder.decode(1689773965244812606L)), validate);
        }
    }

    @Override
    public void onCodeVerified(String code, CompanyConfig model) {
        view.finishLoading();
        view.goToRegister(model, email);
    }

    @Override
    public ClientConfig getCompany() {
        return company;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean setCancelable) {
        view.showMessage(message);
    }
}
