/*
 * Lists the calls the wall presenter makes on its screen. They cover feedback for pending
 * requests, display of walls, pages, comments and company areas, and access to the activity. The
 * presenter uses that activity for document downloads and company area lookups.
 */
package app.feed2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import autoplay.AutoplayStatus;
import app.model2.CommentsResponse;
import app.model2.PostComments;

public interface WallView {

    void showDetailError(HappyException exception);

    void onPostDisabled();

    void showNewComment(Comment c);

    void restoreState(Bundle savedInstanceState);

    void onDisableConfirmed();

    void showWall(PostComments wall);

    void hideHeader();

    void onDeleteConfirmed();

    void onSaveFinished();

    void onReloadFinished();

    void showEnd();

    void saveDraft();

    void hideEmpty();

    void setLoadingEnabled(boolean enabled);

    void disableComment(String commentId);

    void showUserInfo(CommentsResponse commentsResponse);

    void scrollToTop();

    void onReactionSent();

    void showVote(Vote vote);

    void showMessage(String message);

    void onQrCodeScanned(String contents);

    void refreshList();

    void openDocument(Document document);

    void bindView(View view);

    void restoreDraft();

    /**
     * Receives an int carried back in a request's bundle, not a count computed by the presenter.
     */
    void showPage(int pageCount);

    void refreshContent();

    void replyToEvent(int answer);

    void onPostSaved();

    void onPublishFinished();

    void showArea(CompanyArea area, boolean animate, boolean useCache);

    void showRefreshing();

    void showRetry();

    /**
     * The presenter calls this at the end of most request callbacks, on success or error, to close
     * the progress state opened with showMessage.
     */
    void finishLoading();

    void errorService(HappyException exception);

    void onEmptyList();

    void showToast(String toast);

    void showComment(Comment comment);

    /**
     * Must return a live activity whenever shareDocument, loadCompanyArea or getCompanyArea run,
     * because the presenter uses it without a null check.
     */
    Activity getActivity();

    AutoplayStatus getImageLoader();

    String getCurrentTitle();

    void setSubscribed(int subscribed);

    void showReaction(Reaction reaction, String userId);

    boolean checkAccess(String permission, String eventName, int eventId);

    Story getStory();
}
