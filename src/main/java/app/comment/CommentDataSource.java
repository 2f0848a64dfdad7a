/*
 * Declares the data operations the comment presenter relies on: session lookup, area and category
 * resolution, reactions, per-story drafts and comment submission, plus setView, through which
 * results flow back to a CommentPresenterContract.
 */
package app.comment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;

import app.model2.UserSession;

import java.util.ArrayList;

public interface CommentDataSource {
    UserSession getUserData();

    void setView(CommentPresenterContract view);

    /**
     * A null text or reaction id leaves that part out; CommentPresenter passes the view's mention
     * ids as mentionImages and the view's source as video.
     */
    void sendComment(String commentId, String postId, String reactionId, String text, ArrayList<Mention> mentions, String parentId, Boolean isEvent, int eventDateId,
                     ArrayList<String> mentionImages, String video);

    Category getCategory(String id, int type);

    ArrayList<Reaction> loadReactions();

    CompanyArea resolveArea(Story story);

    Draft getDraft(String storyId, String parentId);

    void saveDraft(Draft draft, String storyId, String parentId);

    void deleteDraft(String storyId, String parentId);

    boolean isBirthdayDismissed();
}
