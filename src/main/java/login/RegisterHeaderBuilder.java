/*
 * Registration-screen subclass of RegisterNavigator that only passes the activity to its parent.
 */
package login;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

import ui.login.links.RegisterNavigator;

public class RegisterHeaderBuilder extends RegisterNavigator {

    public RegisterHeaderBuilder(RegisterActivity activity) {
        super(activity);
    }
}
