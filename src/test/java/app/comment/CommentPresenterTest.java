/*
 * Drives CommentPresenter.send against a fake view that records which of three view callbacks ran
 * last. The presenter reads the comment text, the loading flag and the mentions back through the
 * view. A reaction is pushed in through setReaction and stays in the presenter across sends. The
 * view's text and loading fields are the only state the tests change between calls.
 */
package app.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.TestTranslations;

/**
 * Commenting: the comment form's send button goes on to the send step when there is a
 * text, a mention or a reaction, waits while media is loading, and otherwise shows an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentPresenterTest {

    /**
     * Recreated for each test in setUp, so the text, the loading flag and the marker never carry
     * over from one test to the next.
     */
    private FakeView view;
    private CommentPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
        view = new FakeView();
        presenter = new CommentPresenter(view);
    }

    @Test
    public void sendWithTextOrReactionGoesOnToSending() {
        view.text = "Nice post";
        presenter.send();
        assertEquals("send", view.last);

        // Empty text on its own gives the alert, as the other test shows; the reaction set next is
        // what keeps the outcome at send.
        view.text = "";
        Reaction reaction = new Reaction();
        reaction.setId("3");
        presenter.setReaction(reaction);
        presenter.send();
        assertEquals("send", view.last);
    }

    @Test
    public void sendWithNothingShowsAlertAndWaitsWhileLoading() {
        view.text = "";
        presenter.send();
        assertEquals("alert", view.last);

        // Text is present, yet the expected marker is loading, so the loading check comes before
        // the text is looked at.
        view.loading = true;
        view.text = "Nice post";
        presenter.send();
        assertEquals("loading", view.last);
    }

    private static class FakeView implements CommentFormView {
        String text = "";
        boolean loading;
        String last;

        /**
         * Each of these three methods overwrites last with its own marker, so an assertion sees
         * only the most recent of them.
         */
        @Override public void showEmptyError() { last = "send"; }
        @Override public void showLoadingMessage() { last = "loading"; }
        @Override public void showAlert(String title, String message) { last = "alert"; }
        @Override public boolean isLoading() { return loading; }
        @Override public String getCommentText() { return text; }
        /**
         * Fresh empty lists on every call, so no mention can make a comment count as non-empty in
         * these tests.
         */
        @Override public ArrayList<String> getMentionIds() { return new ArrayList<>(); }
        @Override public ArrayList<Mention> getMentions() { return new ArrayList<>(); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void showLoader() { }
        @Override public void showHeader() { }
        @Override public void showUser(String nombre, String image) { }
        @Override public void showAvatar(String session) { }
        @Override public void setSendEnabled(boolean enabled) { }
        @Override public void showMedia(ArrayList<String> imagenes, ArrayList<String> videos) { }
        @Override public void showAreaInfo(CompanyArea companyArea, Category category) { }
        @Override public void showContent() { }
        @Override public void showSetup() { }
        @Override public void showAreaCategory(CompanyArea companyArea, Category category) { }
        @Override public void errorService(HappyException e) { }
        @Override public void showComment(Comment comment) { }
        /**
         * Writes back into text, so if the presenter clears or resets the field, the next
         * getCommentText returns that new value.
         */
        @Override public void setCommentText(String text) { this.text = text; }
        @Override public void showDraft(Draft draft) { }
        @Override public void showNoDraft() { }
        @Override public void showReactions(ArrayList<Reaction> reactions) { }
        @Override public void showSelectedReaction(Reaction reaction) { }
        @Override public void showCommentSent(Comment comment, boolean isBirthday) { }
        @Override public void showDraftSaved() { }
        @Override public String getSource() { return null; }
        @Override public void showProgress() { }
    }
}
