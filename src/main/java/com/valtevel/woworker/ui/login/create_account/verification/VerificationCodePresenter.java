/*
 * Contract the view and the interactor use to reach the verification presenter: the view calls
 * verifyCode, and the interactor reports back through the result and loading methods.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

interface VerificationCodePresenter {
    void verifyCode(String code);

    void onCodeVerified(String code, CompanyConfig model);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean setCancelable);

    ClientConfig getCompany();

}
