/*
 * Screen contract that the composer presenter calls back into. It covers loading, result delivery
 * and accessors for the post's group, status, poll, mentions and area selection.
 */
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
 * result arrives through onStoryLoaded, onLoadError or errorService.
 */
public interface StoryView {
    MentionEditor getMentionHelper();
    void loadStatuses();
    void init();
    void initMentions();
    String getGroupId();
    Status getStatus();
    AreaCategory getSelection();
    ArrayList<AreaCategory> getAvailableAreas();
    /**
     * StoryPresenterImpl passes false for cancelable when it publishes.
     */
    void startLoading(String message, boolean cancelable);
    void finishLoading();
    void readIntent(Intent i);
    Poll getPoll();
    void setPoll(Poll poll);
    void resetAnonymity();
    void saveDraft(Draft newDraft);
    void setTitle(String message); 
    boolean hasContent();
    void setSearchTerm(String message);
    void clearMedia();
    void storeDraftTarget(String filePath, String thumbPath);
    boolean isAnonymousType();
    void setStatus(Status status);
    void updateAnonymity(boolean sharing);
    Story getStory();
    void updateGroupIcon();
    void setMentions(ArrayList<Mention> mentions);
    int getGroupColor();
    /**
     * Called by the presenter only with a non-null story.
     */
    void onStoryLoaded(Story story);
    /**
     * Called when the loader returned no story, as opposed to errorService, which carries an
     * exception.
     */
    void onLoadError();
    void publish();
    void onSelectionChanged(AreaCategory category);
    void toggleGroup();
    boolean hasSearchTerm();
    boolean canMention();
    void loadDraft(boolean recordAudio);
    boolean isNewPost();
    /**
     * The presenter calls finishLoading just before this.
     */
    void errorService(HappyException e);
}
