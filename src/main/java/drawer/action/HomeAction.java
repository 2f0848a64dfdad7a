package drawer.action;

import com.valtevel.woworker.beans.CompanyArea;

/**
 * Home only closes the drawer; the current content stays as it is.
 */
public class HomeAction implements MenuAction {

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

    @Override
    public void execute(MenuView view) {
        view.closeDrawer();
    }
}
