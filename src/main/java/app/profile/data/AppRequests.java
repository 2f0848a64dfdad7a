/*
 * Declares the data operations the wall screen relies on: synchronous reads of the session, cached
 * stories, areas and categories, and fire-and-forget requests that vote, hide, submit or load
 * content. Request methods return nothing, so their outcomes reach the screen only through the
 * WallController passed to attachView.
 */
package app.profile.data;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import autoplay.AutoplayStatus;
import app.model2.UserProfile;
import app.model2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

public interface AppRequests {
    HashMap<String, CompanyArea> getAllAreas();
    HashMap<String, Category> getAllCategories();
    HashMap<Integer, Category> getCategoryTypes();
    String getResolvedText(String text);
    UserSession getUserData();
    UserProfile getCachedDocument(String document);
    CompanyArea getGroup(int groupId);
    AutoplayStatus getPageModel();
    ArrayList<Story> getCachedStories(String requestType);
    void sendVote(String documentId, Vote vote);
    void downloadDocument(Document document);
    void saveToken(String token);
    void hideStory(String storyId);
    void saveSetting(String value, String key);
    void refreshGroup(String groupId);
    void loadStories(int page, boolean showLoading, String text);
    void loadAreaList();
    void submitStory(String subject, String message);
    void loadProfile(String groupId, boolean showLoading);
    ArrayList<UserSession> getStoredUsers();
    /**
     * Binds the screen that receives request results; in WallRepository most request and callback
     * methods do nothing for the screen until this has been called.
     */
    void attachView(WallController view);
}
