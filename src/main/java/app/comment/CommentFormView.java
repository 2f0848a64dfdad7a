/*
 * Describes the screen the comment presenter drives: it renders the user, the area, reactions,
 * drafts and send results. It is also read back for the typed text, mentions, mention ids, loading
 * flag and source that go into a draft or a submission.
 */
package app.comment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import java.util.ArrayList;

public interface CommentFormView extends FormMessageView {
    void showLoader();

    void showHeader();

    void showUser(String nombre, String image);

    void showAvatar(String session);

    void setSendEnabled(boolean enabled);

    void showMedia(ArrayList<String> imagenes, ArrayList<String> videos);

    void showAreaInfo(CompanyArea companyArea, Category category);

    void showContent();

    void showSetup();

    void showAreaCategory(CompanyArea companyArea, Category category);

    void showEmptyError();

    void errorService(HappyException e);

    /**
     * CommentPresenter.send checks this first and only shows a loading message while it is true.
     */
    boolean isLoading();

    void showComment(Comment comment);

    String getCommentText();

    void setCommentText(String text);

    ArrayList<Mention> getMentions();

    ArrayList<String> getMentionIds();

    void showLoadingMessage();

    void showDraft(Draft draft);

    void showNoDraft();

    void showReactions(ArrayList<Reaction> reactions);

    void showSelectedReaction(Reaction reaction);

    void showCommentSent(Comment comment, boolean isBirthday);

    void showDraftSaved();

    /**
     * Its value goes into the final, video argument of the comment request.
     */
    String getSource();

    void showProgress();

}
