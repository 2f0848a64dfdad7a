/*
 * Runs one comment screen between a CommentFormView and a CommentRepository that it builds from
 * the view's context and registers itself with. restoreState must run before bindData, loadDraft,
 * handleExit or sendComment, because those dereference the story it restores. bindData fills the
 * view from synchronous, mostly cached data. Server results arrive later through the contract
 * callbacks setReactions, setCompanyArea, onCommentUpdated and errorService. On exit, a new
 * comment is saved as a draft keyed by story and parent, and loadDraft restores that draft and
 * then deletes it.
 */
package app.comment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.util.TranslationManager;

import java.util.ArrayList;

public class CommentPresenter implements CommentPresenterContract {
    private final CommentFormView view;
    private final CommentDataSource model;
    private Story story;
    /**
     * A non-null comment supplies the comment id sent with the request and blocks both drafting
     * and draft loading.
     */
    private Comment comment;
    private CompanyArea area;
    private boolean isPublic;
    private Category category;
    private String parentId;
    /**
     * The selected reaction: bindData takes it from an existing comment and setReaction replaces
     * it; it goes into drafts, sends and the empty-input checks.
     */
    private Reaction reaction;
    private ArrayList<Reaction> reactions;

    public CommentPresenter(CommentFormView view) {
        this.view = view;
        this.model = new CommentRepository(view.getContext());
        model.setView(this);
    }

    @Override
    public void bindData() {
        if (isPublic) view.showProgress();
        area = model.resolveArea(story);
        category = model.getCategory(story.getCategoryId(), story.getCategoryType());
        view.showLoader();
        // Returns cached reactions at once; a newer list may arrive later through setReactions,
        // which only stores it until refreshReactions shows it.
        reactions = model.loadReactions();
        UserSession data = model.getUserData();
        view.showUser(data.getFullName(), data.getImage());
        view.showAvatar(data.getSessionId());
        // Sending is enabled for a new comment and for an existing comment that has no reaction.
        view.setSendEnabled(comment == null || comment.getReaction() == null);
        view.showContent();
        view.showHeader();
        view.showSetup();
        view.showAreaInfo(area, category);
        view.showAreaCategory(area, category);
        if (comment != null) {
            view.showComment(comment);
            this.reaction = comment.getReaction();
        }
    }

    @Override
    public void setCompanyArea(CompanyArea companyArea) {
        area = companyArea;
        view.showAreaInfo(area, category);
        view.showAreaCategory(area, category);
    }

    @Override
    public void onCommentUpdated(Comment comment) {
        // The flag is true only when the repository reports birthday_id unmarked and the story's
        // category type is 21.
        final boolean showInfo = model.isBirthdayDismissed() && story.getCategoryType() ==
                21;
        view.showCommentSent(comment, showInfo);
    }

    @Override
    public void setReactions(ArrayList<Reaction> reactions) {
        this.reactions = reactions;
    }

    @Override
    public void clearComment() {
        view.showMessage("");
    }

    @Override
    public void refreshReactions() {
        if (reactions != null) view.showReactions(reactions);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void handleExit() {
        // An existing comment is never drafted; for a new comment only the text, the mentions and
        // the reaction are saved under the story id and parent id.
        if (comment != null) {
            view.showMedia(comment.getImages(), comment.getVideos());
        } else {
            Draft draft = buildDraft();
            model.saveDraft(draft, story.getId(), parentId);
            view.showDraftSaved();
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void loadDraft() {
        Draft draft = model.getDraft(story.getId(), parentId);
        // A draft is shown only for a new comment and is deleted once shown, so it is restored
        // once; a later exit through handleExit saves it again.
        if (draft != null && comment == null) {
            view.showDraft(draft);
            model.deleteDraft(story.getId(), parentId);
        } else {
            view.showNoDraft();
        }
    }

    private Draft buildDraft() {
        Draft draft = new Draft();
        draft.setComment(view.getCommentText());
        draft.setMentions(view.getMentions());
        draft.setReaction(reaction);
        return draft;
    }

    @Override
    public void addAttachment(Uri uri) {
        String commentText = view.getCommentText();
        // With no reaction and no text, the URI becomes the whole text and the empty error is
        // still shown. Otherwise the URI is appended after a space.
        if (reaction == null && TextUtils.isEmpty(commentText)) {
            view.setCommentText(uri.toString());
            view.showEmptyError();
        } else {
            view.setCommentText(commentText + " " + uri.toString());
        }
    }

    @Override
    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
        view.showSelectedReaction(reaction);
    }

    @Override
    public void sendComment() {
        String reactionId = reaction != null ? reaction.getId() : null;
        String comment = view.getCommentText();
        // Drop the text or the reaction when the area or category does not allow them
        if (area != null && category != null) {
            if (!(area.isInteractiveComment() && category.isCommentsEnabled()))
                comment = null;
            if (!(area.isInteractiveReaction() && category.isReactionsEnabled()))
                reactionId = null;
        }
        // A new comment is sent with an empty id. If either area or category is still null, both
        // the text and the reaction pass through unfiltered.
        String commentId = this.comment != null ? this.comment.getCommentId() : "";
        // Empty text becomes null, so only the reaction or mentions are submitted. Mention ids
        // fill the images slot and the view's source fills the video slot.
        model.sendComment(commentId, story.getId(), reactionId,
                TextUtils.isEmpty(comment) ? null : comment, view.getMentions(), parentId, story
                        .isEvent(),
                story.getIdEventDate(), view.getMentionIds(), view.getSource());
    }

    @Override
    public void send() {
        // A running load takes precedence over everything else. Otherwise, a false
        // hasNothingToSend shows the empty error and a true one shows the translated ERROR /
        // ERROR_SEND_COMMENT alert.
        if (view.isLoading()) view.showLoadingMessage();
        else if (!hasNothingToSend())
            view.showEmptyError();
        else {
            String title = TranslationManager.getTranslation("ERROR");
            String message = TranslationManager.getTranslation("ERROR_SEND_COMMENT");

            view.showAlert(title, message);
        }
    }

    private boolean hasNothingToSend() {
        // True only when there are no mention ids, the text is empty and no reaction is selected.
        return view.getMentionIds().size() <= 0 && TextUtils.isEmpty(view.getCommentText()) &&
                TextUtils.isEmpty(view.getCommentText()) && reaction == null;
    }

    @Override
    public void restoreState(Bundle args) {
        if (args != null) {
            comment = (Comment) args.getSerializable("comment");
            story = (Story) args.getSerializable("post");
            isPublic = args.getBoolean("ispublic", false);
            // A missing parent id defaults to an empty string, which then goes into every draft
            // key and comment request.
            parentId = args.getString("parent_id", "");
        }
    }
}
