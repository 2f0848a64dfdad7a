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
 * Screen-level contract for the wall. It adds rendering, filtering and paging operations to the
 * form message view.
 */
public interface WallView extends FormMessageView {

    void showMenu(View root, ArrayList<PopupItem> userProfiles);
    void showPopup(View root, String text, String logo, String sender, String date, boolean withMultimedia);

    void showUsers(ArrayList<UserSession> coworkers);

    void updateStory(Story story, boolean starVisible);
    void showStory(Story story);
    void showDocumentDetail(UserProfile document);
    void showDocumentCard(UserProfile document);
    /**
     * moreCounter is the count shown alongside the filter name when the filter is visible.
     */
    void showFilter(boolean isVisible, String name, int moreCounter);
    /**
     * Paging restarts from the first page, usually after the filters or the query change.
     */
    void resetPaging();
    void showSearchHint(String message);
    /**
     * The adapter passed in is the one the filter mode applies to.
     */
    void setFilterMode(StoryAdapter adapter);
    void openMainScreen();
    void showCategoryArea(Category category, CompanyArea group);
    void showDialog(String title, String body, String senderTag);
    void markStoryRead(Story story, boolean value);

    void showStoryTag(Story story, String color, boolean canDelete);
    void showPage(AutoplayStatus autoplay);
    void showTitleText(String text);
    void openLogin();

    void setEmptyVisible(boolean visible);
    void clearAdapter();
    void showItems(ArrayList<ChatItem> items);

    void showToast(String text);
    /**
     * Also declared on WallController, so one class implementing both provides a single method.
     */
    void errorService(HappyException cause);
    void showLogoutConfirm();
    void setupLayoutManager();

    void onDocumentReady(Document document);
    void showArea(CompanyArea group);
}
