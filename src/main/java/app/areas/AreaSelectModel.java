/*
 * Declares the data operations behind the area screen. Request methods deliver their outcome to
 * the presenter given through setPresenter instead of returning it. Only the two cached getters
 * and findArea return a value directly.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

import app.model2.CompanyAreasResponse;
import app.model2.UserSession;

import java.util.ArrayList;

public interface AreaSelectModel
{

    void removeArea(CompanyArea area);

    void createGroup(String groupName);

    void addMembers(ArrayList<String> userIds);

    void fetchPage(int page);

    UserSession getUserData();

    void createConversation(String userId);

    CompanyAreasResponse getCachedGroup();

    CompanyArea findArea(String rowUrl);

    void setPresenter(AreaSelectPresenter presenter);

    CompanyAreasResponse getCachedConversation();
}
