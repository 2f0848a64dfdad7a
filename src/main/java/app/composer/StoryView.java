package app.composer;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.MentionEditor;

import java.util.ArrayList;

/**
 * Screen contract the presenter drives. startLoading and finishLoading bracket a publish, and the
 * result arrives through onStoryPublished, onPublishedWithoutStory or errorService.
 */
public interface StoryView {
    MentionEditor getMentionEditor();
    void hideKeyboard();
    void initViews();
    void setupListeners();
    String getGroupId();
    Status getSelectedStatus();
    AreaCategory getSelectedArea();
    ArrayList<AreaCategory> getAreas();
    void startLoading(String message, boolean cancelable);
    void finishLoading();
    void handleIntent(Intent i);
    Poll getPoll();
    void setPoll(Poll poll);
    void removePoll();
    void restoreDraft(Draft newDraft);
    void showMessage(String message); 
    boolean hasContent();
    void showWarning(String message);
    void clearAttachments();
    void addAttachment(String filePath, String thumbPath);
    boolean isEditing();
    void setStatus(Status status);
    void setSharing(boolean sharing);
    Story getStory();
    void refreshPreview();
    void setMentions(ArrayList<Mention> mentions);
    int getStoryType();
    void onStoryPublished(Story story);
    /**
     * Called when publishing succeeded but no story model was returned.
     */
    void onPublishedWithoutStory();
    void updateSendButton();
    void setArea(AreaCategory category);
    void openAreaSelector();
    boolean isEvent();
    boolean isPoll();
    void setRecordingAudio(boolean recordAudio);
    boolean isShared();
    /**
     * Receives the publish error after finishLoading has already run.
     */
    void errorService(HappyException e);
}
