/*
 * Declares what a wall screen needs from its logic layer. It covers reading the session and stored
 * preferences, keeping drafts and last-seen times per user, and sending post, comment, vote,
 * reaction and event requests. It also covers loading a wall or a company area. A view is handed
 * over through attachView. Most sending methods report their outcome later, as calls on that view.
 * The methods that return values serve cached or stored data directly.
 */
package app.feed2;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Vote;

import autoplay.AutoplayStatus;
import app.model2.CompanyAreasResponse;
import app.model2.LinkPreview;
import app.model2.PostComments;
import app.model2.UserSession;

import java.util.ArrayList;

public interface WallPresenter {

    UserSession getUserData();

    boolean isEnabled();

    boolean isFirstRun();

    void setFirstRun(boolean isFirstRun);

    void removeReaction(String id);

    void resetPreferences();

    void saveDraft(Draft draft, String id);

    Draft getDraft(String id);

    void saveLastSeenTime(String id);

    void clearLastSeenTime(String id);

    void saveValue(String value, String preference);

    void deleteCacheEntry(String cacheType);

    AutoplayStatus getProfileImage();

    String getPhotoPath();

    String getCoverPath();

    void sendStatus(String comment, String post, boolean showMessage);

    /**
     * Call this before shareDocument, loadCompanyArea or getCompanyArea, because the
     * implementation takes an activity from the view without checking for null.
     */
    void attachView(WallView view);

    void shareDocument(Document document);

    void removeComment(String commentId);

    void sendPost(String storyId, String reactionId, String text, ArrayList<Mention> mentions, Boolean isEvent,
                  int position, ArrayList<String> images, String video);

    void sendAnswer(String postId, int index, String comment, int type);

    void sendVote(Vote vote, String voteLocation);

    void disablePost(String storyId, boolean isEvent, int position);

    void requestSummary(String id, int first, int second, int third, int fourth, boolean flag);

    /**
     * Returns the cached wall for the given feed, area and page at once, which may be null, while
     * a fresh copy is requested in the background.
     */
    PostComments loadWall(String id, int areaId, int page, boolean useCache, String requestToken, String areaTitle);

    void sendNewPost(int postId, Integer parentId, Integer targetId, boolean commentAsPost, String comment,
                     String type, String query);

    void sendReaction(String postId, int postReaction, int type);

    CompanyArea loadCompanyArea(int categoryId, boolean loadFeed, boolean isPeriodic, boolean showProgress);

    void removePost(String storyId, Boolean isEvent, int position);

    void addAssistance(String eventId, String regId);

    void subscribePost(String storyId, Boolean isEvent, int subscribed);

    void toggleReaction(int reaction, int eventId, boolean growLendId);

    CompanyAreasResponse getDocument();

    CompanyArea getCompanyArea(int type, int eventId);

    void disableComment(String commentId);

    LinkPreview getGroup(String autoplay);

    /**
     * The implementation treats the argument as a file name and reports whether that file already
     * exists in download storage.
     */
    boolean hasPermission(String mime);

    String getSessionId();

    void sendCompanyEvent(int eventId, int eventDateId, int answer);
}
