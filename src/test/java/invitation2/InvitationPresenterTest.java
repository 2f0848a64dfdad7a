/*
 * Checks that a load-more request that fails is repeated for the same page on the next load-more
 * call. The test signs in a session, sets LocalAnswers to reply with status 500 and an empty body,
 * and restores an InvitationPresenter with an empty Story. It then triggers load-more twice: once
 * until the error reaches the screen, once until two request bodies have been recorded. Comparing
 * the page number in both bodies shows that the failure did not move the page on. The StoredValues
 * shadow and the sign-in give the presenter a user to send requests for.
 */
package invitation2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.data.StoredValues;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Event invitations: a load-more that fails is asked for again, so its page is not skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class InvitationPresenterTest {

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Clears the shadowed stored values before signing in, so nothing from an earlier test is
        // read back.
        StoredValues.reset();
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"51\",\"session_id\":\"s-1\"}", UserSession.class));
        // With this answer, every request sent during the test fails with status 500.
        LocalAnswers.answer(500, "");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<HappyException> errors = new ArrayList<>();
            InvitationPresenter presenter = new InvitationPresenter(new Screen(activity, errors));
            Bundle state = new Bundle();
            // An empty Story is restored under the key the presenter reads, so load-more has an
            // event to ask for.
            state.putSerializable(StringDecoder.decode(1689732523105373502L), new Story());
            presenter.restoreState(state);

            presenter.onLoadMore();
            // Waits until the first request has failed and the error has reached the screen;
            // calling again any earlier could overlap with the request still running.
            LocalAnswers.waitFor(() -> !errors.isEmpty());
            presenter.onLoadMore();
            // Two bodies mean both load-more calls have sent a request.
            LocalAnswers.waitFor(() -> LocalAnswers.bodies.size() == 2);

            // the page number, by the request builder's field name
            String page = StringDecoder.decode(1689591961710677310L);
            // Both bodies are parsed as JSON and must carry the same page number.
            assertEquals(new JSONObject(LocalAnswers.bodies.get(0)).getInt(page),
                    new JSONObject(LocalAnswers.bodies.get(1)).getInt(page));
        } finally {
            // Runs even when an assertion fails, so the canned answer and the signed-in session
            // cannot leak into later tests.
            LocalAnswers.reset();
            UserSession.clearInstance();
        }
    }


    /**
     * Passes errorService calls into the shared list that the test polls; the other callbacks do
     * nothing.
     */
    private static class Screen implements InvitationScreen {
        private final Activity activity;
        private final List<HappyException> errors;

        Screen(Activity activity, List<HappyException> errors) {
            this.activity = activity;
            this.errors = errors;
        }

        @Override public void errorService(HappyException e) { errors.add(e); }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void setAdapter(InvitationAdapter adapter) { }
        @Override public void showConfirmation() { }
        @Override public void openAddAssistance(int idGroup, int idEvent, int idDate) { }
        @Override public void showLoadingState() { }
        @Override public void hideContent() { }
        @Override public void openQr(String s) { }
        @Override public void openUserCard() { }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
