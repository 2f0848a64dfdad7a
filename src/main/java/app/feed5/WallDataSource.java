/*
 * Contract for the wall feed's data layer. A presenter attached through attachView receives the
 * results of the story, comment and vote requests. The other methods read or write stored strings
 * and settings, return session data, media autoplay status, areas and categories, and start
 * document downloads.
 */
package app.feed5;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;

import app.model2.UserSession;

import autoplay.AutoplayStatus;

import java.util.ArrayList;
import java.util.HashMap;

public interface WallDataSource {

    void attachView(WallPresenter view);

    void loadStories(int groupId, int pageFilter, boolean showLoading);

    void sendVote(String id, Vote vote);

    void loadComments(String storyId, int page, int position);

    String loadString(String key);

    ArrayList<Story> getStories(int page);

    void saveString(String value, String key);

    void saveSetting(String value);

    UserSession getUserData();

    String getUserId();

    String getUserKey();

    AutoplayStatus getMediaStatus();

    HashMap<String, CompanyArea> getAreas2();

    HashMap<String, Category> getCategories();

    HashMap<Integer, Category> getCategoryTypes();

    void downloadDocument(Document document);

}
