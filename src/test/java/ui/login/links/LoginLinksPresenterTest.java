package ui.login.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login screen's links: without a client configuration, "forgot password" opens the in-app
 * recovery and "create account" the in-app registration. A plain Application: the
 * app's own stops on a hidden key in EncryptedKeyValueDb under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginLinksPresenterTest {

    @Test
    public void withoutClientConfigTheLinksOpenTheInAppScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        LoginLinksPresenter links = new LoginLinksPresenter(activity);

        // null stands for no client configuration. The forgot intent then carries no extras at
        // all.
        Intent forgot = links.createForgotIntent(null);
        assertEquals(ForgotActivity.class.getName(), forgot.getComponent().getClassName());
        assertNull(forgot.getExtras());

        Intent register = links.createRegisterIntent(null);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Without a client configuration there is no logo header either.
        assertNull(links.buildLogoHeader(null));
    }
}
