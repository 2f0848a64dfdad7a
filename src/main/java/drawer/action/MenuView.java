/*
 * The host screen that menu actions drive. Actions read its action bar, toolbar and header views,
 * swap the content fragment, launch activities, and pull shared objects such as the chat draft and
 * working-hours listener into the fragments they build.
 */
package drawer.action;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;

import app.chat2.ChatDraft;
import app.toolbar.ToolbarView;
import app.workinghours2.WorkingHoursDialogListener;

/**
 * Contract consumed by menu actions.
 */
public interface MenuView {

    android.app.Activity getContext();

    androidx.appcompat.app.ActionBar getMainActionBar();

    boolean isBackEnabled();

    void clearMenuHighlight();

    void showLogoutConfirm();

    void replaceFragment(androidx.fragment.app.Fragment fragment);

    void showProfileImage(String imageUrl);

    String getSelectedAreaId();

    /**
     * Toolbar view shown as the action bar's custom view.
     */
    ToolbarView getToolbarView();

    ToolbarView.Header getHeaderView();

    ChatDraft getChatDraft();

    WorkingHoursDialogListener getWorkingHoursListener();

    void openActivity(Class<?> clazz, android.os.Bundle bundle);

    void performAction(MenuAction action);


    /**
     * CompanyAreaAction attaches the returned listener to the toolbar view for individual areas
     * only.
     */
    View.OnClickListener createClickListener(CompanyArea companyArea);

    void reloadContent();

}
