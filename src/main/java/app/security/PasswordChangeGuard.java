/*
 * Decides whether the user in the given UserSession must change their password, and builds the
 * intent that opens ChangePasswordActivity. The decision combines the login type parsed from a
 * client config JSON with a per-user flag read from the encrypted key-value store.
 */
package app.security;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import com.androidquery.AQuery;
import app.model2.ClientConfig;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;

public class PasswordChangeGuard {
    private static final String logTag = StringDecoder.decode(1689701406067313982L);
    protected final Activity activity;
    protected AQuery dialogHelper;
    protected UserSession userData;
    protected EncryptedKeyValueDb session;

    public PasswordChangeGuard(Activity activity, UserSession userSession, EncryptedKeyValueDb sessionStore) {
        this.userData = userSession;
        this.activity = activity;
        this.session = sessionStore;
        this.dialogHelper = new AQuery(activity);
    }

    /**
     * Defaults to true. A null config, or one that fails to parse (the failure is logged), leaves
     * it true. It becomes false only for login type 2 or 5, or for type 4 when the stored flag
     * parses as true. For example, type 4 with a flag that does not parse as true still requires a
     * change.
     */
    public boolean isPasswordChangeRequired(String configJson) {
        // Keyed by the user's id through formatPrefix28 and read before parsing, though it only
        // affects the type 4 case.
        String simpleModeFlag = this.session.readValue(MessageFormatter.formatPrefix28(this.userData.getId()));

        boolean requiresChange = true;
        if (configJson != null) {
            ClientConfig clientConfig = null;
            try {
                clientConfig = ResponseParser.parseClientConfig(configJson);
            } catch (HappyException exception) {
                Logger2.error(StringDecoder.decode(1689701539211300158L), StringDecoder.decode(1689701453311954238L), exception);
            }

            if (clientConfig != null && (
                    clientConfig.getTypeLogin() == 2 ||
                    clientConfig.getTypeLogin() == 5 ||
                    (clientConfig.getTypeLogin() == 4 && AppUtils.parseBooleanSafe(simpleModeFlag))
            )) {
                requiresChange = false;
            }
        }

        return requiresChange;
    }

    public boolean isVisible() {
        return true;
    }

    public Intent getChangePasswordIntent() {
        return new Intent(this.activity, ChangePasswordActivity.class);
    }
}
