/*
 * Exercises ReactionPresenter through a fake view that keeps the last value each callback
 * received, so the tests read fields instead of counting calls. The first test feeds a title
 * through loadExtras before start. The second drives the two-step pick: selectReaction reaches
 * returnReaction, and only onReactionAnimationEnd reaches returnSelectedReaction.
 */
package app.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Reacting: the picker shows its title and the reactions known so far; a picked reaction is
 * previewed first, and once the preview ends it goes back to the caller when no story is being
 * reacted to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReactionPresenterTest {

    @Test
    public void startShowsTitleAndReactionsWithoutSession() {
        FakeView view = new FakeView();
        ReactionPresenter presenter = new ReactionPresenter(view);
        Bundle extras = new Bundle();
        // The title is stored under the decoded key that loadExtras is expected to read. No
        // session or story extras are added.
        extras.putString(StringDecoder.decode(1689856158033956158L), "React");
        presenter.loadExtras(extras);

        presenter.start();

        assertEquals("React", view.title);
        assertNotNull(view.reactions);
        // An empty but non-null list shows that the picker was given a list even though no
        // reactions were loaded.
        assertEquals(0, view.reactions.size());
    }

    @Test
    public void pickedReactionIsPreviewedThenReturnedWhenThereIsNoStory() {
        FakeView view = new FakeView();
        ReactionPresenter presenter = new ReactionPresenter(view);
        Reaction reaction = new Reaction();
        reaction.setId("4");

        presenter.selectReaction(reaction);
        // Selecting only previews: returnReaction fills previewed, and returned stays null until
        // the animation ends.
        assertSame(reaction, view.previewed);
        assertNull(view.returned);

        // With no story in the extras, ending the animation hands the same instance back to the
        // caller.
        presenter.onReactionAnimationEnd(reaction);
        assertSame(reaction, view.returned);
    }

    /**
     * Each field holds the last argument of one callback. returnReaction stores into previewed and
     * returnSelectedReaction stores into returned.
     */
    private static class FakeView implements ReactionView {
        String title;
        ArrayList<Reaction> reactions;
        Reaction previewed;
        Reaction returned;

        /**
         * selectedReaction is ignored; only the list is kept, for the size check.
         */
        @Override public void showReactions(ArrayList<Reaction> reactions, Reaction selectedReaction) { this.reactions = reactions; }
        @Override public void returnReaction(Reaction reaction) { previewed = reaction; }
        @Override public void returnSelectedReaction(Reaction reaction) { returned = reaction; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showMessage(String message) { }
        @Override public void setTitle(String title) { this.title = title; }
        @Override public void errorService(HappyException exception) { }
        @Override public void returnIntent(Intent intent) { }
        @Override public void showPublicMessage() { }
        @Override public void finishLoading() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
