/*
 * Validates the password change form and hands a valid change to PasswordModel. showSuccess reads
 * the three fields and builds one error string. It then either shows that string in an alert or
 * calls changePassword. The model reports back through showMessage, errorService, finishLoading
 * and closeScreen, which forward to the form. The user session is read once at construction and
 * supplies the password level for display and validation.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import app.util.TranslationManager;

/**
 * Logic to change the user password.
 */

public class PasswordPresenter implements PasswordView2 {

    private final PasswordFormView view;
    private final PasswordModelApi model;
    private final UserSession user;

    public PasswordPresenter(PasswordFormView view) {
        this.view = view;
        model = new PasswordModel(view.getContext());
        model.setPresenter(this);
        user = model.getUserData();
    }

    /**
     * Each failed check appends a translated message plus a decoded separator, so an empty result
     * means every check passed. For example, an empty old password alone yields one message.
     */
    private String validatePasswords(String oldPass, String newPass, String newPassRepeat) {
        StringBuilder errors = new StringBuilder();

        if (oldPass.length() == 0) {
            errors.append(TranslationManager.getTranslation(StringDecoder.decode(1689463125576699198L)));
            errors.append(StringDecoder.decode(1689463026792451390L));
        }

        if (newPass.length() == 0) {
            errors.append(TranslationManager.getTranslation(StringDecoder.decode(1689463018202516798L)));
            errors.append(StringDecoder.decode(1689462936598138174L));
        }

        if (newPassRepeat.length() == 0) {
            errors.append(TranslationManager.getTranslation(StringDecoder.decode(1689462928008203582L)));
            errors.append(StringDecoder.decode(1689462812044086590L));
        }

        // Equality is checked only when no emptiness error was found, so empty fields never also
        // report a mismatch.
        if (errors.length() == 0 && !newPass.equals(newPassRepeat)) {
            errors.append(TranslationManager.getTranslation(StringDecoder.decode(1689462803454151998L)));
            errors.append(StringDecoder.decode(1689462674605133118L));
        }

        // Validate the password level and show an specific error
        int passwordLevel = user.getConfig().getPasswordLevel();

        // The level check runs regardless of earlier errors. It reads the new password from the
        // view rather than from newPass; showSuccess passes that same field.
        if (!AppUtils.validateByType(passwordLevel, view.getNewPassword())) {
            // Here a decoded string is placed before the translated message, unlike the other
            // checks.
            errors.append(StringDecoder.decode(1689462666015198526L) +
                    TranslationManager.getTranslation(StringDecoder.decode(1689462653130296638L)));
        }

        return errors.toString();
    }

    @Override
    public void showFields() {
        view.showRules();
        view.clearErrors();
        // The level from the session config is passed to the view after the rules are shown and
        // errors cleared.
        view.showPasswordLevel(user.getConfig().getPasswordLevel());
    }

    @Override
    public void showSuccess() {
        String errors = validatePasswords(view.getOldPassword(), view.getNewPassword(), view.getRepeatPassword());

        if (errors.length() != 0) {
            // The alert title joins two translated strings with a decoded separator, and no
            // request is sent.
            view.showAlert(
                    TranslationManager.getTranslation(StringDecoder.decode(1689463228655914302L)) +
                            StringDecoder.decode(1689463164231404862L) +
                            TranslationManager.getTranslation(StringDecoder.decode(1689463151346502974L)),
                    errors);
        } else {
            // The fields are read again from the view for the request.
            model.changePassword(view.getOldPassword(), view.getNewPassword());
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException errorException) {
        view.errorService(errorException);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void closeScreen() {
        view.close();
    }
}
