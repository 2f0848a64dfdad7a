/*
 * Declares what callers can ask of the story detail screen. That includes navigation methods that
 * take Bundle extras, dialogs and confirmations that take DialogInterface click listeners, and
 * control of the comment bar, editor, scrolling, progress and list refresh. It also has getters
 * that read the current input back, such as comment text, mentions, selected images, reaction and
 * video, plus status checks like isUploading and isLoading. It extends FormMessageView, so
 * implementations also supply that interface's members.
 */
package app.feed2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.PostComments;

import app.mvp.FormMessageView;

import chatoptions.PopupItem;

import filters.FilterPanel;

import java.util.ArrayList;

import media.ChatItem;

public interface StoryDetailView extends FormMessageView {
    void openStoryAt(Bundle extras);

    void openComposer(Bundle extras);

    void disableComment(String commentId);

    void setCommentSelection(int index);

    void muteStory();

    void confirmDisableStory();

    void resetComment();

    void scrollToBottom();

    void finishView();

    void setCallback(FeedAdapter callback);

    void openStoryInfo(Bundle extras);

    void showVoteDialog(String name, String image);

    void clearFocus();

    /**
     * The detail screen asks the user to confirm and hands the answer to the filter; it does not
     * read the boolean.
     */
    void updateFilter(FilterPanel.Filter f, boolean list);

    void refreshList();

    void openGuestList(Bundle extras);

    void scrollToTop();

    boolean hasVideo();

    void openAddComment(Bundle extras);

    void startEdit(Bundle extras);

    /**
     * Unlike the other open methods, it also takes a request code along with the extras.
     */
    void openAddReaction(Bundle extras, int requestCode);

    void shareStory(Story s);

    void openWall(Bundle extras);

    void showToastMessage(String title, String msg);

    void setBottomBarVisible(boolean commentsEnabled, boolean reactionsEnabled);

    void showCoworker(Coworker coworker);

    void finishWithResult(Story story);

    void setCommentText(String text);

    /**
     * Takes one listener, while showChoiceDialog and showConfirmDialog take separate listeners for
     * confirm and cancel.
     */
    void showDialog(String title, String msg, DialogInterface.OnClickListener listener);

    void showPopup(View anchor, String subject, String name, String link, String text);

    void subscribeStory();

    void hideProgress();

    void updateAttachmentsVisibility();

    boolean isUploading();

    void showCommentKeyboard();

    void showSnackbar(String msg);

    void openQrScanner();

    boolean isLoading();

    /**
     * The message comes last here, after both listeners, unlike in showDialog and
     * showConfirmDialog.
     */
    void showChoiceDialog(String title, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String msg);

    void showConfirmDialog(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel);

    void confirmDelete();

    void showOptions(ArrayList<PopupItem> popupItems, View anchor);

    ArrayList<String> getSelectedImages();

    void openSearch(Bundle extras);

    void openDocument(Document document);

    ArrayList<Mention> getMentions();

    void showBusy();

    void hideEditor();

    void clearCommentBar();

    void reloadComments();

    void setMentions(ArrayList<Mention> mentions);

    void hideCommentBar();

    void errorService(HappyException exception);

    /**
     * Has the same signature as androidx LifecycleOwner.getLifecycle, so an AppCompatActivity or
     * Fragment that implements this interface already provides it.
     */
    Lifecycle getLifecycle();

    Reaction getReaction();

    String getVideo();

    /**
     * Gets a failed answer, with the server's message when there is one, or null when nothing
     * loaded.
     */
    void showLoadError(PostComments answer);

    void showArea(CompanyArea area);

    void showReaction(Reaction reaction);

    void setMediaItems(ArrayList<ChatItem> items);

    void confirmDeleteComment(String commentId, String question);

    String getCommentText();

    void initUploader(String sessionId);

    void refreshHeader();

    void showConfirmationLimit(String limitText);

    void openInvitation(Bundle extras);

}
