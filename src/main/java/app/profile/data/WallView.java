package app.profile.data;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;
import app.model2.UserSession;

import app.mvp.FormMessageView;

import chatoptions.PopupItem;

import media.ChatItem;

import autoplay.AutoplayStatus;

import java.util.ArrayList;

/**
 * Screen-level contract for the wall. It adds rendering and the screens the wall opens to the
 * form message view.
 */
public interface WallView extends FormMessageView {

    void showMenu(View root, ArrayList<PopupItem> userProfiles);
    void showPopup(View root, String text, String logo, String sender, String date, boolean withMultimedia);

    void showUsers(ArrayList<UserSession> coworkers);

    void openAddReaction(Story story, boolean isPrivate);
    void openSurvey(Story story);
    void updateCardShortcut(UserProfile profile);
    void showDocumentCard(UserProfile document);
    /**
     * icon is the drawable shown above the message when the block status is visible.
     */
    void showBlockStatus(boolean isVisible, String message, int icon);
    /**
     * Rebuilds the options menu, whose items depend on the shown profile.
     */
    void refreshOptionsMenu();
    void openSearch(String query);
    void setAdapter(StoryAdapter adapter);
    void openMainScreen();
    void openStoryEditor(Category category, CompanyArea area);
    void openProfile(String userId, String userName, String lastName);
    void openAddComment(Story story, boolean isPrivate);

    void openStoryDetail(Story story, String tag, boolean isReaction);
    void setAutoplayStatus(AutoplayStatus autoplay);
    void setToolbarTitle(String title);
    void openLogin();

    void setAddButtonVisible(boolean visible);
    void closeProfileScreen();
    void showItems(ArrayList<ChatItem> items);

    void showToast(String text);
    void errorService(HappyException cause);
    void showLogoutConfirm();
    void setupLayoutManager();

    void onDocumentReady(Document document);
    void showArea(CompanyArea group);
}
