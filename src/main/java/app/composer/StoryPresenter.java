/*
 * Presenter contract for the story composer. It attaches a StoryView, publishes stories, fetches
 * and lists statuses, and reads, writes and deletes drafts and other values kept per logged-in
 * user.
 */
package app.composer;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;

import app.model2.LinkPreview;
import app.model2.UserProfile;
import app.mvp.FormDataSource;

import java.util.ArrayList;

public interface StoryPresenter extends FormDataSource {
    UserProfile getSettings();
    void attachView(StoryView view);
    void loadStatuses();
    /**
     * userId, shareId and commentId together form the draft's storage key, so loadDraft needs the
     * same share and comment ids to read the draft back.
     */
    void saveDraft(Draft newDraft, String userId, String shareId, String commentId);
    /**
     * The arguments are forwarded into a single request body; the outcome comes back to the
     * attached view.
     */
    void publishStory(String id, String eventName, String eventLocation, int eventDate, String
            eventCategory, String text, ArrayList<String> photos, String audio, DocumentItem doc, String date, int type, ArrayList<Mention> tags,
                      Poll poll, String groupId);
    void saveDraftForUser(String userId);
    void deleteDraft(String counter, String last);
    String getDraftKey();
    Draft loadDraft(String shareId, String commentId);
    LinkPreview loadPoll(String text);
    void storeDraft(String key, String rawText);
    String getDraftStoreKey();
    ArrayList<Status> loadStatusList();
    void showNotAllowed();
}
