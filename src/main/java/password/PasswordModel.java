/*
 * Sends a password change request and stores values from the Bundle handed back in onDismissed.
 * changePassword combines a per-user secure preference with the new password through
 * AppUtils.md5Hex and builds the request body. It packs that result, the user id and the new
 * password into a Bundle and calls DismissRequest.fetch with itself as callback. onDismissed
 * writes one secure preference and one key-value entry, then closes the screen; failureCall
 * reports the error. setPresenter must be called for any result to reach the UI.
 */
package password;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DismissRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.prefs.SecurePrefs;

import strings.StringDecoder;

import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class PasswordModel implements PasswordModelApi, DismissRequest.DismissCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private PasswordView2 presenter;

    public PasswordModel(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onDismissed(Bundle data) {
        if (presenter != null) {
            presenter.finishLoading();

            // The preference key is a fixed prefix plus a bundle string, with a default when
            // absent. The value is passed through AppUtils.md5Hex before being stored.
            String prefKey =
                    StringDecoder.decode(1689463696807349566L) +
                    data.getString(StringDecoder.decode(1689463653857676606L), StringDecoder.decode(1689463619497938238L));
            String prefValue = data.getString(StringDecoder.decode(1689463615202970942L), StringDecoder.decode(1689463576548265278L));
            SecurePrefs.putString(context, prefKey, AppUtils.md5Hex(prefValue));

            // A second entry goes to the key-value storage under a key built by
            // MessageFormatter.formatPrefix5 from another bundle string. Each lookup falls back to
            // a default.
            String storageKey = MessageFormatter.formatPrefix5(data.getString(StringDecoder.decode(1689463572253297982L),
                    StringDecoder.decode(1689463537893559614L)));
            String storageValue = data.getString(StringDecoder.decode(1689463533598592318L), StringDecoder.decode(1689463490648919358L));
            storage.putValue(storageKey, storageValue);

            // The screen closes only after both writes.
            presenter.closeScreen();
        }
    }

    @Override
    public void changePassword(String passOld, String passNew) {
        UserSession user = getUserData();

        // Without a session, no request is sent and no callback fires.
        if (user != null) {
            // The value stored under the user id is sent as one field of the request body.
            String cachedValue = storage.readItemValue(user.getId());
            // The user's stored preference is lowercased and joined with the new password before
            // md5Hex. The same result is sent in the body and put in the payload.
            String passwordHash = AppUtils.md5Hex(SecurePrefs.getString(context,
                    StringDecoder.decode(1689463890080877886L) + user.getId()).toLowerCase() + passNew);
            // Old and new passwords enter the body only through md5Hex, followed by the app
            // version code and stored session.
            String requestBody = RequestBodyBuilder.buildSixFieldBody(
                    user.getSessionId(), AppUtils.md5Hex(passOld), AppUtils.md5Hex(passNew), cachedValue, passwordHash,
                    app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getStoredSession(context));

            // The payload is handed to DismissRequest.fetch together with the body.
            Bundle payload = new Bundle();
            payload.putString(StringDecoder.decode(1689463847131204926L), passwordHash);
            payload.putString(StringDecoder.decode(1689463804181531966L), user.getId());
            payload.putString(StringDecoder.decode(1689463769821793598L), passNew);

            // A translated message is shown before the request is sent.
            if (presenter != null) {
                presenter.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689463731167087934L)));
            }

            DismissRequest.fetch(requestBody, payload, this);
        }
    }

    @Override
    public void failureCall(HappyException errorException) {
        if (presenter != null) {
            // The error is shown before loading ends, the reverse of the order onDismissed uses.
            presenter.errorService(errorException);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(PasswordView2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
