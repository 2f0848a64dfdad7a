/*
 * Sits between the activity, as ResultView, and ClientCodeService, as BasePresenter. The
 * constructor creates the service with the view's context and attaches itself as the service's
 * DataView, so service callbacks arrive here and are relayed to the view. submitCode checks the
 * code locally and only starts a request when that check returns an empty string.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.text.TextUtils;

import app.evaluation.contract.BasePresenter;
import app.evaluation.contract.DataView;
import app.evaluation.contract.ResultView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;

import strings.StringDecoder;

import app.util.TranslationManager;

class ClientCodePresenter implements DataView {
    private final ResultView view;
    private final BasePresenter service;

    protected ClientCodePresenter(ResultView resultView) {
        this.view = resultView;
        this.service = new ClientCodeService(resultView.getContext());
        this.service.attachView(this);
    }

    @Override
    public void submitCode(String code) {
        // validate returns "" for an acceptable code, otherwise the message used as the alert
        // body. For example, "" gives a message and no request, while "ABC" calls
        // loadClientConfig("ABC"). A code of only spaces passes, because TextUtils.isEmpty checks
        // length only.
        String validate = validate(code);
        if (TextUtils.isEmpty(validate)) {
            this.service.loadClientConfig(code);
            return;
        }
        // Alert title is two translations joined by a decoded separator.
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689769769061764414L))
                + StringDecoder.decode(1689769704637254974L)
                + TranslationManager.getTranslation(StringDecoder.decode(1689769691752353086L));
        this.view.showAlert(title, validate);
    }

    private String validate(String code) {
        StringBuilder stringBuilder = new StringBuilder();

        if (TextUtils.isEmpty(code)) {
            stringBuilder
                    .append(TranslationManager.getTranslation(StringDecoder.decode(1689769665982549310L)))
                    .append(StringDecoder.decode(1689769567198301502L));
        }

        return stringBuilder.toString();
    }

    @Override
    public void errorService(HappyException happyException) {
        this.view.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean permitCancelRequest) {
        // permitCancelRequest is ignored; the view always shows blocking progress.
        this.view.showMessage(message);
    }

    @Override
    public void showResult(ClientConfig clientConfig) {
        // Progress is hidden before showResult finishes the activity.
        this.view.finishLoading();
        this.view.showResult(clientConfig);
    }
}
