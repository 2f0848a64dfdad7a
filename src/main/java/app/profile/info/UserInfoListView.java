package app.profile.info;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

/**
 * Profile info list screen contract, extending the shared form messaging.
 */
public interface UserInfoListView extends FormMessageView {

    void showUser(UserInfo userProfile);

    void setAdapter(UserInfoAdapter adapter);

    void refresh();

    void setEnabled(boolean enabled);

    void hideList();

    void setLogButtonVisible(boolean visible);

    void showEmptyMessage(String message);

    void setCount(int count);

    void showInfo(UserInfo userProfile);

    /**
     * The type, group and item ids identify the entry whose detail to open.
     */
    void showDetail(UserInfo info, int type, int groupId, int itemId);

    void showNames(ArrayList<String> names);

    /**
     * The item labels and their entries are expected to be parallel, with the same order and
     * length.
     */
    void showOptions(String[] items, ArrayList<BaseData> entries, UserInfo info);

    void showStatus(int code);

    void errorService(HappyException error);
}
