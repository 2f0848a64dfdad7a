/*
 * Declares the screen operations a presenter uses to drive the area list. These cover showing the
 * adapter, empty and filter states, progress, dialogs and the floating menu, and opening the
 * screens for walls, groups, conversations and meeting rooms. AreaSelectFragment implements it.
 */
package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import emptystate.EmptyStateInfo;
import app.mvp.FormMessageView;
import app.thumb.Thumbnail;

import companyarea.CompanyAreaAdapter;

import java.util.ArrayList;

public interface AreaSelectView extends FormMessageView
{

    void showAreaConfirmation(CompanyArea area);

    void hideProgress();

    void setAreaAdapter(CompanyAreaAdapter adapter);

    void openCreateGroup();

    void showFilterList(ArrayList<EmptyStateInfo.CoworkerItem> coworkers, View.OnClickListener listener);

    void setupListeners();

    void showEmptyState(SpannableString spannableTitle, int resId, View.OnClickListener listener);

    void hideEmptyState();

    void setSpinnerVisible(boolean visible);

    /**
     * Sets the flag that onResume later passes to the presenter's setRefreshEnabled.
     */
    void markRefreshNeeded();

    void openWall(CompanyArea currentArea, boolean areChatsVisible);

    void showErrorDialog(String errorMessage);

    void openRoomChat(Bundle extras);

    void setupSendButton();

    void openCreateConversation(String message);

    void errorService(HappyException e);

    void openJoinGroup();

    void setupRecyclerView();

    /**
     * The fragment answers this by scanning its container for an EmptyView.
     */
    boolean hasEmptyView();

    String getSearchText();

    void openMeetingRoomSelector();

    void setMenuItems(ArrayList<Thumbnail> menuItems);
}
