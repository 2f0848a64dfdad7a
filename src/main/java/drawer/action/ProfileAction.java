/*
 * Opens the user's own profile in one of three ways, checked in order. Guests go to LoginActivity
 * with "register_public_user" set to true. When tabs are configured and tab 2 is inactive,
 * ProfileActivity opens with the session id under "identifier". Otherwise the action bar shows a
 * translated title and a WallFragment for the session id replaces the content.
 */
package drawer.action;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import app.model2.UserSession;
import app.profile.data.WallFragment;
import app.util.TranslationManager;

public class ProfileAction implements MenuAction {

    private final UserSession session;

    public ProfileAction(UserSession session) {
        this.session = session;
    }

    /**
     * Turns off the custom view so an area toolbar set by CompanyAreaAction does not remain over
     * the title.
     */
    private void configureToolbar(MenuView view) {
        androidx.appcompat.app.ActionBar toolbar = view.getMainActionBar();

        if (toolbar != null) {
            toolbar.setTitle(
                    TranslationManager.getTranslation(
                            "MY_PROFILE"));

            toolbar.setDisplayShowCustomEnabled(false);
            toolbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

    @Override
    public void execute(MenuView view) {
        if (session.isGuest()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "register_public_user",
                    true
            );
            view.openActivity(
                    LoginActivity.class,
                    bundle
            );
        } else if (session.getConfig().getListTabs().size() > 0 &&
                !session.getConfig().isActiveTab(2)) {
            Bundle bundle = new Bundle();
            bundle.putString(
                    "identifier",
                    session.getId()
            );
            view.openActivity(
                    ProfileActivity.class,
                    bundle
            );
        } else {
            configureToolbar(view);
            // This WallFragment comes from app.profile.data, not the area wall that
            // CompanyAreaAction uses.
            view.replaceFragment(
                    WallFragment.newInstance(session.getId())
            );
        }
    }
}
