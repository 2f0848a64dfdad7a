package app.profile.data;

import android.app.Activity;
import android.os.Bundle;

import chatoptions.PopupItem;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

import java.util.ArrayList;

/**
 * Callbacks the presenter drives. Every reply path ends in finishLoading, errorService or a show
 * method, so each one must clear progress it started.
 */
public interface WallController {
    void showMessage(String text);
    void showStories(ArrayList<Story> stories);
    void refreshList();
    void errorService(HappyException cause);

    String getCurrentQuery();
    void loadWall();
    /**
     * May be called more than once per request, so it must tolerate being repeated.
     */
    void finishLoading();
    void showNoResults();
    void showLoading();
    void showDocument(UserProfile document);
    void removeStory(Story story);
    Activity getActivity();

    /**
     * Set to false by the presenter when a sent item is acknowledged.
     */
    void setRefreshing(boolean busy);
    boolean isRefreshing();
    boolean isLoading();

    void restoreState(Bundle bundle);
    UserProfile getSelectedDocument();
    void onDataReceived(Object data);
    String getSearchText();
    ArrayList<PopupItem> getAreaList();
    boolean isSameGroup(String originalId, String groupId);
    /**
     * The presenter forwards showChat and isNotification in swapped order relative to these names,
     * so implementations should check the argument positions.
     */
    void openAreaPage(CompanyArea group, boolean isNotification, boolean showChat, boolean showDocs);
    void showAreaPage(CompanyArea group);
    void openDocument(Document document);
    void showEmptyState();

    void onStoryAdded(Story data);
    ArrayList<PopupItem> getCoworkers();
    void showTitle(String text);
    void updateAdapter();
}
