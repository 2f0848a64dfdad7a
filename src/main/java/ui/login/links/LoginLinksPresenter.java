/*
 * Login-link behaviour tied to a LoginActivity. bindLink sets a link's visibility, translated text
 * and colour, and a click returns to the login screen. The forgot-password and register builders
 * share one rule: no config or an empty URL opens the in-app activity, a web-flagged URL gets an
 * Intent on that URL, and any other URL shows a dialog and returns null. The remaining hooks
 * return null or INVISIBLE, or do nothing.
 */
package ui.login.links;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.ClientConfig;
import app.data.EncryptedKeyValueDb;
import app.util.TranslationManager;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class LoginLinksPresenter implements LoginFieldStyler {

    protected LoginActivity activity;

    public LoginLinksPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideField(TextViewCF textView) {
        textView.setVisibility(View.GONE);
        // The colour is set even though the view is gone, so it is already styled if it is shown
        // later.
        textView.setTextColor(AppUtils.colorPrimary);
    }

    @Override
    public void bindLink(boolean visibility, TextView link) {
        if(visibility){
            link.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the link's space, so the layout does not shift when visibility
            // toggles.
            link.setVisibility(View.INVISIBLE);
        }
        link.setText(TranslationManager.getTranslation(StringDecoder.decode(1689701040995093822L)));
        link.setTextColor(AppUtils.colorPrimary);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.initLoginScreen();
            }
        });
    }

    public Intent createForgotIntent(ClientConfig config) {
        Intent intent;
        // For example, a null config opens ForgotActivity with no extra, and a config with an
        // empty URL opens it with the config attached. A web URL gives an Intent on that URL, and
        // a non-web URL gives a dialog and null.
        if (config == null || TextUtils.isEmpty(config.getPasswordUrl())) {
            intent = new Intent(activity, ForgotActivity.class);
            if (config != null)
                intent.putExtra(StringDecoder.decode(1689700989455486270L), config);
        } else {
            if (config.isPasswordUrlWeb()) {
                intent = new Intent(StringDecoder.decode(1689700959390715198L), Uri.parse(config.getPasswordUrl()));
            } else {
                // Here the message dialog replaces navigation, and the null tells the caller there
                // is nothing to start.
                intent = null;
                DialogUtils.showMessageDialog(activity, TranslationManager.getTranslation(StringDecoder.decode(1689700843426598206L)), TranslationManager.getTranslation(StringDecoder.decode(1689700817656794430L)));
            }
        }

        return intent;
    }


    /**
     * The client whose header the login screen shows before any client code is entered; none here.
     */
    public ClientConfig buildLogoHeader(EncryptedKeyValueDb db) {
        return null;
    }

    public Intent createNoIntent() {
        return null;
    }

    public Intent createRegisterIntent(ClientConfig config) {
        Intent intent;
        // Follows the same rule as createForgotIntent, using the registration URL and its web
        // flag.
        if (config == null || TextUtils.isEmpty(config.getRegistrationUrl())) {
            intent = new Intent(activity, RegisterActivity.class);
            if(config != null)
                intent.putExtra(StringDecoder.decode(1689700753232284990L), config);
        } else {
            if (config.isRegistrationUrlWeb()) {
                intent = new Intent(StringDecoder.decode(1689700723167513918L), Uri.parse(config.getRegistrationUrl()));
            } else {
                intent = null;
                DialogUtils.showMessageDialog(activity, TranslationManager.getTranslation(StringDecoder.decode(1689700607203396926L)), TranslationManager.getTranslation(StringDecoder.decode(1689700581433593150L)));
            }
        }

        return intent;
    }

    public int getLanguageVisibility() {
        // INVISIBLE keeps the view's space in the layout.
        return View.INVISIBLE;
    }

    @Override
    public void onFieldsChanged(EditText userEmail, EditText userPassword) {
    }

    /**
     * Receives the typed user, the password and the storage; nothing is done with them here.
     */
    public void onAction(String user, String password, EncryptedKeyValueDb storage) {

    }
}
