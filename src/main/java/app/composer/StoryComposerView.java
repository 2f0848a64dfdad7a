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
 * Composer screen operations on top of the form message view, as ComposerPresenter calls them.
 */
public interface StoryComposerView extends FormMessageView {
    AddPhotoView getMediaView();
    MultiAutoCompleteTextView getEditText();
    void setComposerText(String text);
    void setCategoryTitle(String title, boolean anonymous);
    void setSendEnabled(boolean enabled);
    void showReactions(boolean canReact);
    void showDraft(Draft draft);
    void clearComposer();
    void showAnonymitySwitch(boolean show);
    void showGroupSelected(boolean groupSelected);
    void requestAnonymousKey(boolean confirm);
    void showAttachment(ChatDraft draft);
    void setGroupIcon(String icon);
    void showSharedStory(Story story);
    void hideMediaOptions();
    void showAnonymityRequired();
    void showLoading(String text);
    void setPrivacyMode(int mode);
    /**
     * The session id the uploader files attachments under, and the default story type.
     */
    void setupComposer(String sessionId, int storyType);
    void setPendingDraft(String draftId);
    void errorService(HappyException e);
    /**
     * Whether there is something to publish, and whether the post goes out anonymously.
     */
    void updatePublishButton(boolean hasContent, boolean anonymous);
    void onStoryPublished(Story story);
    void showStatuses(ArrayList<Status> statuses);
    void showStatus(Status status);
    void showLinkPreview(String title, LinkPreview preview, String url);
}
