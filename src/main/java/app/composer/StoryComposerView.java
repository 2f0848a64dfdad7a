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
    AddPhotoView getAddPhotoView();
    MultiAutoCompleteTextView getTextInput();
    void setText(String text);
    void setAttachmentText(String text, boolean isAttachment);
    void showEventSection(boolean isEvent);
    void showPostSection(boolean isPost);
    void fillDraft(Draft draft);
    void clearForm();
    void showAudioSection(boolean isAudio);
    void setSharingMode(boolean sharing);
    void enableMentions(boolean mention);
    void showChatDraft(ChatDraft draft);
    void showTitle(String text);
    void showSharedStory(Story story);
    void closeScreen();
    void showDiscardDialog();
    void showInfo(String text);
    /**
     * The argument is the mention limit that was reached, for use in the message.
     */
    void showMaxMentionsReached(int maxMentions);
    /**
     * Gives the updated text together with the current mention count.
     */
    void updateMentionText(String text, int mentionCount);
    void showAlert(String message);
    void errorService(HappyException e);
    /**
     * The flags choose whether to close the screen and whether to clear the typed text after
     * publishing.
     */
    void onPublished(boolean finish, boolean clearText);
    void onStoryCreated(Story story);
    void setStatuses(ArrayList<Status> statuses);
    void selectStatus(Status status);
    void showLinkPreview(String title, LinkPreview preview, String url);
}
