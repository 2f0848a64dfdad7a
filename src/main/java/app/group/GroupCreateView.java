/*
 * Screen contract for group creation: reads the name, description and privacy choice; shows the
 * area, coworkers, personal-group option and image; and controls the form, list and progress.
 */
package app.group;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

public interface GroupCreateView extends FormMessageView {

    String getGroupName();

    String getGroupDescription();

    void showArea(CompanyArea area);

    void showCoworkers(ArrayList<Coworker> coworkers);

    void showPersonalGroupOption(boolean isEnabled, String message);

    void hideProgress();

    boolean isPrivateGroup();

    void showForm();

    void setGroupImage(String profile);

    void showCoworkerList();

    void errorService(HappyException ex);
}
