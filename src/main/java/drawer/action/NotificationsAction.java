/*
 * Shows notifications either in a separate NotificationsActivity or inside the host as a fragment.
 */
package drawer.action;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;

import app.alerts.AlertsFragment;
import app.model2.UserSession;
import app.util.TranslationManager;

public class NotificationsAction implements MenuAction {

    private final UserSession session;

    public NotificationsAction(UserSession session) {
        this.session = session;
    }

    private void configureToolbar(MenuView view) {
        androidx.appcompat.app.ActionBar toolbar = view.getMainActionBar();

        if (toolbar != null) {

            toolbar.setTitle(
                    TranslationManager.getTranslation(
                            "NOTIFICATIONS"));

            toolbar.setDisplayShowCustomEnabled(false);
            toolbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void execute(MenuView view) {
        // When the config lists tabs but tab 3 is inactive, the activity opens. With no tabs, or
        // with tab 3 active, the action bar returns to a plain translated title, turning off the
        // custom area view CompanyAreaAction installs, and AlertsFragment replaces the content.
        if (session.getConfig().getListTabs().size() > 0 &&
                !session.getConfig().isActiveTab(3)) {
            view.openActivity(
                    NotificationsActivity.class,
                    null
            );
        } else {
            configureToolbar(view);
            view.replaceFragment(
                    AlertsFragment.newInstance()
            );
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
