/*
 * Drives HashtagPresenter through FakeInput, which serves the typed text and keeps whatever
 * suggestion adapter the presenter sets. On each onTextChanged the presenter reads the text and
 * tells its change listener; text that ends with the decoded text used below starts a fetch of
 * hashtags. showHashtags turns a fetched list into the adapter. LocalAnswers answers the requests:
 * refuse makes them fail, sent records them, and reset clears both for later tests.
 */
package app.hashtag;

import static org.junit.Assert.assertTrue;
import network.LocalAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Hashtag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.TestSessions;
import app.model2.UserSession;
import strings.StringDecoder;

/**
 * Hashtags: typing in a hashtag field is passed on to the change listener, a fetch without a
 * signed-in user sends nothing, a fetched list fills the field's suggestions, and a refused fetch
 * lets the next keystroke fetch again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HashtagPresenterTest {

    @Test
    public void fetchedHashtagsBecomeSuggestions() {
        FakeInput input = new FakeInput();
        HashtagPresenter presenter = new HashtagPresenter(input);
        ArrayList<Hashtag> hashtags = new ArrayList<>();
        // Two hashtags, so the adapter should list two items in the order given.
        hashtags.add(hashtag("#news"));
        hashtags.add(hashtag("#team"));

        presenter.showHashtags(hashtags);

        assertNotNull(input.adapter);
        assertEquals(2, input.adapter.getCount());
        // Index 1 is the second hashtag added, which shows the list order is kept.
        assertEquals("#team", input.adapter.getItem(1));
    }

    @Test
    public void typingNotifiesListenerAndWithoutSessionLeavesSuggestionsEmpty() throws Exception {
        FakeInput input = new FakeInput();
        HashtagPresenter presenter = new HashtagPresenter(input);
        // A one-element array so the lambda can count calls; a lambda may only capture effectively
        // final locals.
        final int[] changes = {0};
        presenter.setChangeListener(() -> changes[0]++);

        // Requests are refused so that none could fill suggestions; the test then checks that none
        // was even sent.
        LocalAnswers.refuse();
        input.value = "hello";
        presenter.onTextChanged();
        // The trigger text starts a fetch; with no stored session the fetcher sends nothing.
        input.value = "hello " + StringDecoder.decode(1689490110856219966L);
        presenter.onTextChanged();

        // Both keystrokes reach the listener, including the one that starts no fetch.
        assertEquals(2, changes[0]);
        assertNull(input.adapter);
        assertTrue(LocalAnswers.nothingSent());
        LocalAnswers.reset();
    }

    @Test
    public void failedFetchLetsTheNextKeystrokeFetchAgain() throws Exception {
        // A signed-in session with id 42, so the presenter does send a request.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        LocalAnswers.refuse();
        try {
            FakeInput input = new FakeInput();
            HashtagPresenter presenter = new HashtagPresenter(input);
            // The same decoded ending as in the previous test, so each keystroke can start a
            // fetch.
            input.value = "hello " + StringDecoder.decode(1689490110856219966L);

            // The first keystroke's request is refused; the user keeps typing.
            presenter.onTextChanged();
            // Each run of the lambda is another keystroke and reports whether a second request has
            // gone out; a second request shows the refused one did not block fetching.
            LocalAnswers.waitFor(() -> {
                presenter.onTextChanged();
                return LocalAnswers.sent.size() > 1;
            });

            assertTrue("a later keystroke asks again", LocalAnswers.sent.size() > 1);
            // A refused request fills no suggestions.
            assertNull(input.adapter);
        } finally {
            // Runs even when an assertion fails, so later tests start signed out and with default
            // network answers.
            UserSession.clearInstance();
            LocalAnswers.reset();
        }
    }

    private static Hashtag hashtag(String text) {
        Hashtag hashtag = new Hashtag();
        hashtag.setHashtag(text);
        return hashtag;
    }

    /**
     * value is the text the presenter reads; adapter keeps the last adapter set and stays null
     * until suggestions are shown.
     */
    private static class FakeInput implements HashtagInput {
        String value = "";
        ArrayAdapter<String> adapter;

        @Override public String getValue() { return value; }
        @Override public void setAdapterAutoComplete(ArrayAdapter<String> adapter) { this.adapter = adapter; }
        /**
         * Gives the presenter a real Android context from Robolectric.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }
}
