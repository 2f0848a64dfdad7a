/*
 * Presenter contract implemented by UserInfoInteractor; attachView must precede loads for replies
 * to reach a view, and loadCachedData returns directly.
 */
package app.profile.info;

import com.valtevel.woworker.beans.UserInfo;

import app.model2.UserInfoResponse;
import app.model2.UserSession;

public interface UserInfoPresenter {

    void loadUserInfoList();

    void loadFilteredList(int id, int listId, int flagValue, String search, boolean all);

    void loadRemoteItem(int id);

    UserSession getUserData();

    void saveUserInfo(UserInfo currentInfo, String itemId);

    void attachView(UserInfoView view);

    UserInfoResponse loadCachedData();
}
