/*
 * Checks the entered code and relays calls between the verification screen and
 * VerificationCodeRepository. The constructor creates the repository, registers itself for its
 * callbacks, reads the email and branding from the intent, then applies the branding to the view.
 * The email read here is sent with the code and later passed forward in showResult.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.content.ContentDetailView;
import app.content.ContentInteractor;
import app.content.ContentView;
import strings.StringDecoder;
import app.model2.ClientConfig;
import app.model2.ClientConfig2;
import app.util.TranslationManager;

class VerificationCodePresenterImpl implements ContentView {

    private final ContentDetailView view;
    private final ContentInteractor repository;

    private String email;
    private ClientConfig branding;

    protected VerificationCodePresenterImpl(ContentDetailView view, Intent intent) {
        this.view = view;
        this.repository = new VerificationCodeRepository(view.getContext());
        this.repository.setView(this);
        readIntent(intent);
        this.view.applyBranding(this.branding);
    }

    /**
     * The code must be non-null because length() is called on it; the activity passes only
     * non-null text. An empty code yields the translated message, so "" produces an alert, while
     * "1234" yields "" and is sent.
     */
    private String buildCodeError(String code) {
        StringBuilder sb = new StringBuilder();
        if (code.length() == 0) {
            sb.append(TranslationManager.getTranslation(StringDecoder.decode(1689780394810854718L)));
        }
        return sb.toString();
    }

    /**
     * The email is read without a presence check and is null when the extra is absent; that value
     * then goes to both sendCode and showResult. Branding stays null without its extra, and the
     * repository then uses its default client id.
     */
    private void readIntent(Intent intent) {
        email = intent.getStringExtra(StringDecoder.decode(1689780583789415742L));
        if (intent.hasExtra(StringDecoder.decode(1689780558019611966L))) {
            branding = (ClientConfig) intent.getSerializableExtra(StringDecoder.decode(1689780527954840894L));
        }
    }

    @Override
    public void verifyCode(String code) {
        final String codeErrors = buildCodeError(code);

        if (TextUtils.isEmpty(codeErrors)) {
            this.repository.sendCode(this.branding, email, code);
        } else {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689780497890069822L)) + StringDecoder.decode(1689780433465560382L) +
                    TranslationManager.getTranslation(StringDecoder.decode(1689780420580658494L));
            this.view.showAlert(title, codeErrors);
        }
    }

    /**
     * The code comes back from the repository's callback and the email from this presenter's
     * intent. Progress is hidden before the next screen opens.
     */
    @Override
    public void onCodeVerified(ClientConfig2 response, String code) {
        this.view.finishLoading();
        this.view.showResult(response, email, code);
    }

    @Override
    public ClientConfig getBranding() {
        return branding;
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
     * The isCacheFirst flag is ignored; only the message is shown.
     */
    @Override
    public void startLoading(String message, boolean isCacheFirst) {
        this.view.showMessage(message);
    }

}
