/*
 * Declares what a profile-entries list screen offers on top of FormMessageView: taking the
 * UserInfoAdapter, showing entries, lists, pickers and option choices for an entry, toggling its
 * add and log buttons and button color, expanding groups, and reporting service errors.
 */
package app.profile.info;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

public interface UserInfoListView extends FormMessageView {

    void showUser(UserInfo userProfile);

    void setAdapter(UserInfoAdapter adapter);

    void showList();

    void setAddButtonVisible(boolean visible);

    void setResultOk();

    void setLogButtonVisible(boolean visible);

    void showEmptyMessage(String message);

    void setButtonsColor(int color);

    void showInfo(UserInfo userProfile);

    /**
     * Opens a date picker for the entry, set to the given year, month and day.
     */
    void showDatePicker(UserInfo info, int year, int month, int day);

    void showNames(ArrayList<String> names);

    void showOptions(String[] items, ArrayList<BaseData> entries, UserInfo info);

    void expandGroups(int count);

    void errorService(HappyException error);
}
