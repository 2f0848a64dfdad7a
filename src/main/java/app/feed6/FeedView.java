/*
 * Screen contract driven by FeedPresenter. Results arrive through showFeed, showStories and
 * showCoworkers, and errors through errorService and onError. Most callbacks then call
 * finishLoading. It also exposes the hosting Activity, which the presenter needs to start document
 * downloads and the area picker.
 */
package app.feed6;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.HomeFeed;
import app.model2.UserSession;

import app.thumb.Thumbnail;

import java.util.ArrayList;

public interface FeedView {

    void errorService(HappyException exception);

    /**
     * FeedPresenter passes text already translated through TranslationManager.
     */
    void showMessage(String message);

    UserSession getUserData();

    void showFeed(HomeFeed response);

    void hideProgress();

    /**
     * Called by the presenter after nearly every result, success or failure.
     */
    void finishLoading();

    void reloadStories();

    void showEmptyState();

    void showStoryDetail(Story story);

    void showNoConnection();

    void showStoryComments(Story story);

    void selectCategory(Category category);

    void restoreState(Bundle instanceState);

    boolean hasStories();

    /**
     * FeedPresenter passes its needsFullAreas flag as the second argument.
     */
    void showArea(CompanyArea area, boolean fromPopup);

    void scrollToTop();

    void hideEmptyState();

    void showDialog(String title, String description);

    void showStories(ArrayList<Story> stories);

    void hideRefresh();

    void openStory(Story selectedStory);

    void updateStory(int position, Story currentStory);

    void removeStoryAt(int position, Story currentStory);

    void refreshList();

    void onError();

    /**
     * FeedPresenter passes an int read from a loader's bundle, 0 when the key is absent.
     */
    void onPageChanged(int newPage);

    ArrayList<Category> getCategoryList();

    void showStoryAt(int position, Story currentStory);

    void showCoworkers(ArrayList<Coworker> response);

    void showVoteResult(Story story, Vote submitVote);

    void sendEventReply(int eventId, int eventDateId, int option);

    ArrayList<Thumbnail> mapCategories(ArrayList<Category> categoryList);

    void showDocument(Document document);

    void onListScrolled(int visibleItemCount, int totalItemCount, int firstVisiblePosition);

    boolean isLoadingMore();

    void showLoading();

    void showProgress();

    /**
     * Must return a usable Activity whenever the presenter opens a document or the area picker.
     */
    Activity getActivity();
}
