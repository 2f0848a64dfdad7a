/*
 * Takes a LegalPresenter through two legal texts against a recording Screen: showing the first,
 * asking for confirmation when continuing without an answer, sending an answer to the server, and
 * moving on to the second text and then to the end of the flow. Before each test a session is
 * signed in and LocalAnswers is set to fail every request with status 500, so the sent answer
 * comes back as an error the screen must receive. The After method clears the session and the
 * canned answers again. The screen keeps two ordered lists, the callbacks it received and the
 * titles it showed, and the assertions read both.
 */
package legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Legal texts: the texts handed to the screen are shown one after the other; continuing
 * without accepting asks for confirmation, an accepted answer is sent to the server (a failed
 * answer reaches the screen), and after the last text the flow ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegalPresenterTest {

    private static class Screen implements LegalScreen {
        /**
         * Names of the callbacks received, in order, such as "confirm", "error" and "end".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Titles of the texts passed to showLegal, in order of display.
         */
        final List<String> shown = new ArrayList<>();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        @Override public void setTitle(String text, boolean isPrivacyPolicy) { }
        @Override public void showLegal(Legal legal, boolean allowAccept) { shown.add(legal.getTitle()); }
        @Override public void finishFlow() { calls.add("end"); }
        @Override public void errorService(HappyException error) { calls.add("error"); }
        @Override public void showConfirm(Legal legal) { calls.add("confirm"); }
        @Override public void showDocumentButton(int questions) { }
        @Override public void onAccepted() { calls.add("accepted"); }
        @Override public void onDeclined() { }
        @Override public boolean canShowNegative() { return false; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { calls.add("alert"); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * JUnit creates a new instance of the test class for each test method, so each test gets its
     * own screen and empty lists.
     */
    private final Screen screen = new Screen();

    @Before
    public void signedInUser() throws Exception {
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        LocalAnswers.answer(500, "");
    }

    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    @Test
    public void textsAreShownAnsweredAndEndTheFlow() throws Exception {
        // Two texts, both with mandatory 0 and empty question_negative and document_url, so only
        // their order and titles differ.
        ArrayList<Legal> legals = new Gson().fromJson(
                "[{\"id\":\"1\",\"title\":\"Terms\",\"mandatory\":0,\"question_negative\":\"\",\"document_url\":\"\"},"
                + "{\"id\":\"2\",\"title\":\"Privacy\",\"mandatory\":0,\"question_negative\":\"\",\"document_url\":\"\"}]",
                new TypeToken<ArrayList<Legal>>() { }.getType());
        Intent intent = new Intent();
        // the caller hands the texts on under the keys this screen reads
        intent.putExtra(StringDecoder.decode(1689730285427412286L), legals);
        // The list goes into the intent under both keys before restoreState reads it.
        intent.putExtra(StringDecoder.decode(1689730259657608510L), legals);
        LegalPresenter presenter = new LegalPresenter(screen);
        presenter.restoreState(intent);

        presenter.start();
        assertEquals("Terms", screen.shown.get(0));

        // No answer has been given yet, so continuing leads to a confirmation request and not to a
        // request to the server.
        presenter.proceed();
        assertEquals("confirm", screen.calls.get(0));

        // Records an answer with arguments 1 and true before continuing, so the next proceed sends
        // it.
        presenter.onAnswered(1, true);
        presenter.proceed();
        // Waits up to about a second (100 rounds of 10 ms), idling the main looper each round so
        // callbacks posted to it, including the error, run on this thread.
        for (int i = 0; i < 100 && !screen.calls.contains("error"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer was sent, and its failure reached the screen as an error.
        assertEquals(1, LocalAnswers.sent.size());
        assertTrue(screen.calls.contains("error"));

        presenter.next();
        assertEquals("Privacy", screen.shown.get(1));
        // Advancing past the second and last text ends the flow, so "end" is the last recorded
        // callback.
        presenter.next();
        assertEquals("end", screen.calls.get(screen.calls.size() - 1));
    }
}
