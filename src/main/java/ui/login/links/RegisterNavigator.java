/*
 * Holds a RegisterActivity and offers buildIntent for a URL, a colour and a company config. Here
 * it always returns null, so callers get no Intent to start.
 */
package ui.login.links;

import android.content.Intent;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

import app.model2.CompanyConfig;

public class RegisterNavigator {

    protected RegisterActivity activity;

    public RegisterNavigator(RegisterActivity activity) {
        this.activity = activity;
    }

    public Intent buildIntent(String url, int color, CompanyConfig company) {
        return null;
    }
}
