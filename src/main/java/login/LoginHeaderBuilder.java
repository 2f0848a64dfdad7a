/*
 * Supplies the login screen's logo header by overriding buildLogoHeader from LoginLinksPresenter.
 */
package login;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import app.data.EncryptedKeyValueDb;
import app.model2.ClientConfig;

import strings.StringDecoder;

import ui.login.links.LoginLinksPresenter;

public class LoginHeaderBuilder extends LoginLinksPresenter {

    @Override
    public ClientConfig buildLogoHeader(EncryptedKeyValueDb db) {
        String extraParams = StringDecoder.decode(1689781202264706366L);
        // The mask drops the alpha byte, so an accent color of 0xFF3366CC is passed as 0x3366CC,
        // its RGB part, into the decoded format string.
        extraParams = String.format(extraParams, (androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent) & 0x00ffffff));

        return new ClientConfig(667, StringDecoder.decode(1689781176494902590L),
                R.drawable.login_logo, 1, 1, 0, extraParams);
    }

    public LoginHeaderBuilder(LoginActivity activity) {
        super(activity);
    }
}
