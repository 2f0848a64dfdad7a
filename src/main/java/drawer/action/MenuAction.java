package drawer.action;

import com.valtevel.woworker.beans.CompanyArea;

//Contract executed when selecting
//a drawer option.
public interface MenuAction {
    /**
     * Null for actions not tied to a company area.
     */
    CompanyArea getCompanyArea();

    void execute(MenuView view);
}
