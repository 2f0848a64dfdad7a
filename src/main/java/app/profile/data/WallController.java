/*
 * Lists the calls a data source makes back into the wall screen once a request is answered, plus
 * the screen state that data source can query. A request usually opens with showMessage, then ends
 * with a content call such as showStories or showProfile, or with errorService.
 */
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

public interface WallController {
    void showMessage(String text);
    void showStories(ArrayList<Story> stories);
    void openAddFeedbackStory();
    void errorService(HappyException cause);

    String getHomeAreaId();
    void loadWall();
    /**
     * Ends the loading state opened by showMessage; in WallRepository, failure paths call it
     * before errorService and most success paths call it after rendering.
     */
    void finishLoading();
    void closeProfileScreen();
    void openCoworkerArea();
    void showProfile(UserProfile profile);
    void removeStory(Story story);
    Activity getActivity();

    /**
     * Called with false by WallRepository when a sent item is acknowledged.
     */
    void reloadProfile(boolean showProgress);
    boolean isOwnWall();
    boolean canChatPrivately();

    void restoreState(Bundle bundle);
    UserProfile getProfile();
    void onSessionSelected(Object session);
    String getCurrentUserId();
    ArrayList<PopupItem> getAreaList();
    boolean isSameGroup(String originalId, String groupId);
    void openAreaPage(CompanyArea group, boolean isNotification, boolean showChat, boolean showDocs);
    void showAreaPage(CompanyArea group);
    void openDocument(Document document);
    void showEmptyState();

    void onStoryAdded(Story data);
    ArrayList<PopupItem> getCoworkers();
    void setProfileImage(String fileName);
    void updateAdapter();
}
