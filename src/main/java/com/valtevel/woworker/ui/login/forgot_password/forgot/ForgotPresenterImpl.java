/*
 * Validates the email for the first recovery screen and relays calls between the activity and
 * ForgotRepository. The constructor creates the repository and attaches itself so that repository
 * callbacks reach it. It then reads the branding from the intent and applies it to the view at
 * once. The repository's results come back as startLoading, finishLoading, errorService or
 * onEmailSent, and each is forwarded to the view.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.model2.ClientConfig;
import app.selection.SelectionListView;
import app.selection.SelectionPresenter;
import app.selection.SelectionView;
import app.util.TranslationManager;

class ForgotPresenterImpl implements SelectionView {

    private SelectionListView view;

    private SelectionPresenter repository;

    private ClientConfig branding;

    protected ForgotPresenterImpl(SelectionListView view, Intent intent) {
        this.view = view;
        this.repository = new ForgotRepository(view.getContext());
        this.repository.attachView(this);
        readIntent(intent);
        this.view.applyBranding(this.branding);
    }

    /**
     * Returns an empty string for valid input, otherwise a translated message plus a suffix. Only
     * a null or empty email counts as an error: "" yields the message, while "abc" yields "" and
     * is sent.
     */
    private String buildEmailError(String email) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(email)) {
            sb.append(TranslationManager.getTranslation(StringDecoder.decode(1689779647486545214L)));
            sb.append(StringDecoder.decode(1689779552997264702L));
        }
        return sb.toString();
    }

    /**
     * When the extra is missing, branding stays null. applyBranding then does nothing and the
     * repository falls back to its default client id.
     */
    private void readIntent(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(1689779810695302462L))) {
            branding = (ClientConfig) intent.getSerializableExtra(StringDecoder.decode(1689779780630531390L));
        }
    }

    @Override
    public void submitEmail(String email) {
        final String emailErrors = buildEmailError(email);

        if (TextUtils.isEmpty(emailErrors)) {
            this.repository.sendEmail(this.branding, email);
        } else {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689779750565760318L)) + StringDecoder.decode(1689779686141250878L) +
                    TranslationManager.getTranslation(StringDecoder.decode(1689779673256348990L));
            this.view.showAlert(title, emailErrors);
        }
    }

    /**
     * Hides the progress first so the overlay is gone before the code screen starts.
     */
    @Override
    public void onEmailSent() {
        this.view.finishLoading();
        this.view.openCodeScreen();
    }

    @Override
    public ClientConfig getBranding() {
        return this.branding;
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * The isCacheFirst flag is ignored; only the message reaches the view.
     */
    @Override
    public void startLoading(String message, boolean isCacheFirst) {
        this.view.showMessage(message);
    }
}
