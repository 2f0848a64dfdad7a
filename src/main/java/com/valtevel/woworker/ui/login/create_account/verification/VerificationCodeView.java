/*
 * Screen-side contract for the verification flow: it adds navigation to registration, client
 * styling and error display to FormMessageView.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.mvp.FormMessageView;

interface VerificationCodeView extends FormMessageView {
    void goToRegister(CompanyConfig model, String email);

    void showCompany(ClientConfig company);

    void errorService(HappyException e);

}
