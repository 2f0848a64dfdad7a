/*
 * Screen callbacks that UserInfoInteractor drives: startLoading before list and item requests,
 * showList or showResult with data, finishLoading after each reply or failure, errorService on
 * failure, and onItemEdited or onItemDeleted after a save.
 */
package app.profile.info;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserInfoResponse;

import java.util.ArrayList;

public interface UserInfoView {

    void initPresenter();

    void showUserInfo(UserInfo response);

    void showList(ArrayList<UserInfo> response);

    void showResult(UserInfoResponse response);

    void finishLoading();

    void startLoading(String msg, boolean show);

    void showEditor(String item, UserInfo userInfo);

    void openLog();

    void applyOption(BaseData baseData, UserInfo userInfo);

    void onItemEdited(UserInfo info);

    void onItemDeleted(UserInfo info);

    void errorService(HappyException error);

    void addActionButton();

    void editActionItem(int position);

    void showSaved(UserInfo info, String rawResponse);
}
