package drawer.action;

import com.valtevel.woworker.beans.CompanyArea;

/**
 * The logout entry of the side menu: the screen asks the user to confirm the logout.
 */
public class HomeAction implements MenuAction {

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

    @Override
    public void execute(MenuView view) {
        view.showLogoutConfirm();
    }
}
