/*
 * Lists what the comment screen's presenter offers: view-driven actions such as restoreState,
 * bindData, send and handleExit, and callbacks the repository uses to hand back areas, reactions,
 * sent comments and errors.
 */
package app.comment;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentPresenterContract {
    void bindData();

    void setCompanyArea(CompanyArea companyArea);

    void onCommentUpdated(Comment comment);

    void setReactions(ArrayList<Reaction> reactions);

    void clearComment();

    void refreshReactions();

    void errorService(HappyException e);

    void handleExit();

    void finishLoading();

    void loadDraft();

    void addAttachment(Uri uri);

    void setReaction(Reaction reaction);

    void sendComment();

    void send();

    void restoreState(Bundle savedInstanceState);
}
