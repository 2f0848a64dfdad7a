/*
 * Data side of the feed screen. A FeedView is attached first. Callers then read session, area and
 * category data, load story pages, send votes, story actions and event replies, and manage cached
 * entries.
 */
package app.feed6;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Vote;

import app.model2.HomeFeed;
import app.model2.LinkPreview;
import app.model2.UserSession;

import autoplay.AutoplayStatus;

import java.util.ArrayList;
import java.util.HashMap;

public interface FeedDataSource {

    /**
     * In FeedPresenter, callbacks touch the view only when one is attached, so a result that
     * arrives before this call never reaches the screen.
     */
    void attachView(FeedView view);

    UserSession getUserData();

    boolean isFeatureEnabled();

    boolean isInteractiveEnabled();

    CompanyArea getFirstArea();

    HashMap<String, CompanyArea> getAreaMap();

    void openDocument(Document document);

    boolean needsBatteryWhitelist();

    AutoplayStatus getAreaTree();

    void sendVote(String storyId, Vote vote);

    String getSessionKey();

    /**
     * Value comes before key here, the reverse of the store's own putValue.
     */
    void saveToCache(String value, String key);

    LinkPreview loadCategoryData(String id);
    HashMap<String, Category> getCategories();

    void sendStoryAction(String id, String actionId, boolean confirm, boolean eliminate);

    void sendEventReply(int eventId, int eventDateId, int option);

    /**
     * Same parameters as loadPage. In FeedPresenter, both return cached content at once and
     * deliver fresh results to the view later.
     */
    HomeFeed loadStories(String areaId, String categoryId, int page, boolean forceRefresh, boolean fromPopup);

    void markStory(String storyId, int type, int postId);

    HomeFeed loadPage(String areaId, String categoryId, int page, boolean forceRefresh, boolean fromPopup);

    void removeFromCache(String areaId, String categoryId);

    int getCurrentPage();

    boolean canSyncStory(String id);

    void deleteFromCache(String id);

    void refreshFeed();

    boolean validateDocument(String id);

    ArrayList<Banner> filterUnseenBanners(ArrayList<Banner> viewItems);

    void clearCache();

    CompanyArea openAreaPicker(int coworkerId);
}
