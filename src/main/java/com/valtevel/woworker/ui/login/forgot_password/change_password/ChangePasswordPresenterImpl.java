/*
 * Links the change-password screen to its interactor. The constructor creates the interactor,
 * gives it a reference back to this presenter and reads four Intent extras; it shows the logo and
 * password level only when the info extra is present. submitPasswords checks both fields and then
 * either calls changePassword or shows an alert, and the interactor's callbacks are passed on to
 * the view.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import invitation.InvitationErrorView;
import invitation.InvitationPresenter;
import invitation.InvitationView;

import app.model2.ClientConfig;
import app.model2.ClientConfig2;

import app.util.TranslationManager;

import strings.StringDecoder;

class ChangePasswordPresenterImpl implements InvitationView {

    private InvitationErrorView view;
    private InvitationPresenter interactor;

    private String userId;
    private String email;
    /**
     * Null when the Intent lacks this extra; the strength check is then skipped.
     */
    private ClientConfig2 info;

    private ClientConfig company;

    protected ChangePasswordPresenterImpl(InvitationErrorView view, Intent intent) {
        this.view = view;
        this.interactor = new ChangePasswordInteractorImpl(view.getContext());
        this.interactor.attachPresenter(this);
        readIntent(intent);
        if (info != null) {
            view.showLogo(info.getClientLogo());
            view.showPasswordLevel(info.getPasswordLevel());
        }
    }

    /**
     * Collects warnings, each followed by its separator; an empty result means the input is valid.
     * The match check runs only when no earlier warning exists, which also guarantees pass is
     * non-empty before equals is called. Example: pass "" and rePass "" gives two emptiness
     * warnings and no comparison; pass "abc" and rePass "abd" with info null gives only the
     * mismatch warning.
     */
    private String validatePasswords(String pass, String rePass) {
        StringBuilder warnings = new StringBuilder();
        if (TextUtils.isEmpty(pass)) {
            warnings.append(TranslationManager.translate(StringDecoder.decode(1689779016126352702L)));
            warnings.append(StringDecoder.decode(1689778904457203006L));
        }
        if (TextUtils.isEmpty(rePass)) {
            warnings.append(TranslationManager.translate(StringDecoder.decode(1689778895867268414L)));
            warnings.append(StringDecoder.decode(1689778779903151422L));
        }
        // validateByType tests the password against the level from info; a failure adds a prefixed
        // translated warning.
        if (info != null && !com.valtevel.woworker.utils.AppUtils.validateByType(info.getPasswordLevel(), pass)) {
            warnings.append(StringDecoder.decode(1689778771313216830L) + TranslationManager.translate(StringDecoder.decode(1689778758428314942L)));
            warnings.append(StringDecoder.decode(1689778655349099838L));
        }
        if (TextUtils.isEmpty(warnings)) {
            if (!pass.equals(rePass)) {
                warnings.append(TranslationManager.translate(StringDecoder.decode(1689778646759165246L)));
            }
        }
        return warnings.toString();
    }

    private void readIntent(Intent intent) {
        // All four extras are read unconditionally; any that is missing leaves its field null.
        info = (ClientConfig2) intent.getSerializableExtra(StringDecoder.decode(1689779286709292350L));
        userId = intent.getStringExtra(StringDecoder.decode(1689779196514979134L));
        email = intent.getStringExtra(StringDecoder.decode(1689779170745175358L));
        company = (ClientConfig) intent.getSerializableExtra(StringDecoder.decode(1689779149270338878L));
    }

    @Override
    public void submitPasswords(String pass, String rePass) {
        String validate = validatePasswords(pass, rePass);
        if (TextUtils.isEmpty(validate)) {
            // The plain password is handed on here; the interactor does the hashing.
            interactor.changePassword(company, userId, pass, email);
        } else {
            view.showAlert(TranslationManager.translate(StringDecoder.decode(1689779119205567806L)) + StringDecoder.decode(1689779054781058366L) + TranslationManager.translate(StringDecoder.decode(1689779041896156478L)), validate);
        }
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
    public void onSuccess() {
        view.onSuccess();
    }

    @Override
    public void startLoading(String message, boolean setCancelable) {
        // Loading is shown through the view's blocking progress with the given message.
        view.showMessage(message);
    }

}
