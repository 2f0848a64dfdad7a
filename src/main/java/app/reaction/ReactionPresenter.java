package app.reaction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.comment.CommentDataSource;
import app.comment.CommentPresenterContract;
import app.comment.CommentRepository;
import strings.StringDecoder;

/**
 * Presenter of the reaction picker. It shows the cached reactions at once and the server's list
 * when it arrives; a picked reaction is sent as a reaction-only comment on the story (through the
 * comment repository) and the screen then closes with the result. Without a story the picked
 * reaction is handed straight back to the caller.
 */
public class ReactionPresenter implements ReactionCallback, CommentPresenterContract {

    private final ReactionView view;
    private final CommentDataSource repository;
    private Story story;
    private String title;

    public ReactionPresenter(ReactionView view) {
        this.view = view;
        // This presenter is registered as the repository's view, so comment and reaction replies
        // arrive in onCommentUpdated, setReactions and errorService.
        this.repository = new CommentRepository(view.getContext());
        repository.setView(this);
    }

    /**
     * Reads the story and the title the wall puts in the launch intent.
     */
    @Override
    public void loadExtras(Bundle extras) {
        if (extras != null) {
            story = (Story) extras.getSerializable(StringDecoder.decode(1689856179508792638L));
            title = extras.getString(StringDecoder.decode(1689856158033956158L));
        }
    }

    @Override
    public void start() {
        if (title != null) {
            view.setTitle(title);
        }
        // Only the cached list is shown here, with loading hidden at once. The server's list
        // replaces it later through setReactions.
        view.showReactions(repository.loadReactions(), null);
        view.hideLoading();
    }

    @Override
    public void selectReaction(Reaction reaction) {
        // Nothing is sent here; sending happens in onReactionAnimationEnd.
        view.returnReaction(reaction);
    }

    @Override
    public void onReactionAnimationEnd(Reaction reaction) {
        if (story == null) {
            view.returnSelectedReaction(reaction);
        } else {
            view.showMessage(null);
            // The comment carries only the reaction id, with empty text and empty lists. The event
            // flag and event date come from the story.
            repository.sendComment("", story.getId(), reaction.getId(), null, new ArrayList<>(), "",
                    story.isEvent(), story.getIdEventDate(), new ArrayList<>(), null);
        }
    }

    @Override
    public void onCommentUpdated(Comment comment) {
        view.finishLoading();
        Intent intent = new Intent();
        // The saved comment is returned to the caller under this key.
        intent.putExtra(StringDecoder.decode(1689789070644792638L), comment);
        view.returnIntent(intent);
    }

    @Override
    public void setReactions(ArrayList<Reaction> reactions) {
        view.showReactions(reactions, null);
    }

    @Override
    public void errorService(HappyException e) {
        view.finishLoading();
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /** The picker has no text field, so there is nothing to clear. */
    @Override
    public void clearComment() {
    }

    @Override
    public void bindData() {
    }

    @Override
    public void setCompanyArea(CompanyArea companyArea) {
    }

    @Override
    public void refreshReactions() {
    }

    @Override
    public void handleExit() {
    }

    @Override
    public void loadDraft() {
    }

    @Override
    public void addAttachment(Uri uri) {
    }

    @Override
    public void setReaction(Reaction reaction) {
    }

    @Override
    public void sendComment() {
    }

    @Override
    public void send() {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Saved state is read with the same keys as the launch extras, and a null bundle is
        // ignored by loadExtras.
        loadExtras(savedInstanceState);
    }
}
