package app.composer;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.chat2.ChatDraft;
import app.model2.LinkPreview;
import app.mvp.FormMessageView;

import java.util.ArrayList;

/**
 * Composer screen operations on top of the form message view: section toggles, draft filling,
 * mentions and link previews.
 */
public interface StoryComposerView extends FormMessageView {
    AddPhotoView getMediaView();
    MultiAutoCompleteTextView getEditText();
    void setComposerText(String text);
    void setCategoryTitle(String text, boolean isAttachment);
    void setSendEnabled(boolean isEvent);
    void showReactions(boolean isPost);
    void showDraft(Draft draft);
    void clearComposer();
    void showAnonymitySwitch(boolean isAudio);
    void showGroupSelected(boolean sharing);
    void requestAnonymousKey(boolean mention);
    void showAttachment(ChatDraft draft);
    void setGroupIcon(String text);
    void showSharedStory(Story story);
    void hideMediaOptions();
    void showAnonymityRequired();
    void showLoading(String text);
    /**
     * The argument is the mention limit that was reached, for use in the message.
     */
    void setPrivacyMode(int maxMentions);
    /**
     * Gives the updated text together with the current mention count.
     */
    void setupComposer(String text, int mentionCount);
    void setPendingDraft(String message);
    void errorService(HappyException e);
    /**
     * The flags choose whether to close the screen and whether to clear the typed text after
     * publishing.
     */
    void updatePublishButton(boolean finish, boolean clearText);
    void onStoryPublished(Story story);
    void showStatuses(ArrayList<Status> statuses);
    void showStatus(Status status);
    void showLinkPreview(String title, LinkPreview preview, String url);
}
