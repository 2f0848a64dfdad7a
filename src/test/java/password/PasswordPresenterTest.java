/*
 * Drives PasswordPresenter.showSuccess through a Screen fake whose password getters return the
 * fields set by submit, and which records alerts and service errors. Before each test a user with
 * a session and password level 0 is signed in, Spanish translations are used, and LocalAnswers
 * answers every request with 500 and an empty body. Afterwards the session and the HTTP client are
 * reset. Validation failures are checked right after the call, while a sent request fails on
 * OkHttp's thread and reaches errorService through the main looper.
 */
package password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;

/**
 * Change the password from the settings: current, new and repeated password must be filled
 * and the new one repeated exactly before anything is sent; a failed answer reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordPresenterTest {

    private static class Screen implements PasswordFormView {
        final List<String> alerts = new ArrayList<>();
        final List<HappyException> errors = new ArrayList<>();
        String old = "";
        String fresh = "";
        /**
         * Empty defaults stand for fields the user left blank.
         */
        String repeated = "";

        @Override public void errorService(HappyException e) { errors.add(e); }
        @Override public void close() { }
        @Override public void showRules() { }
        @Override public void clearErrors() { }
        @Override public void showPasswordLevel(int passwordLevel) { }
        @Override public String getOldPassword() { return old; }
        @Override public String getNewPassword() { return fresh; }
        @Override public String getRepeatPassword() { return repeated; }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * Only the message is kept, one entry per refused submit.
         */
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    @Before
    public void signedInUser() throws Exception {
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\",\"config\":{\"password_level\":0}}", UserSession.class));
        // The 500 answer makes any sent change fail, which is how the second test sees the failure
        // reach the screen.
        LocalAnswers.answer(500, "");
    }

    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    private void submit(String old, String fresh, String repeated) {
        screen.old = old;
        screen.fresh = fresh;
        screen.repeated = repeated;
        // A new presenter for each submit, so no state carries over between the three refusals.
        new PasswordPresenter(screen).showSuccess();
    }

    @Test
    public void missingOrDifferentPasswordsAreRefusedWithoutARequest() {
        // The three cases are a missing current password, a missing new one, and a repeat that
        // differs, and each must give one alert.
        submit("", "new-one", "new-one");
        submit("old-one", "", "new-one");
        submit("old-one", "new-one", "new-two");

        assertEquals(3, screen.alerts.size());
        assertTrue(LocalAnswers.sent.isEmpty());
    }

    @Test
    public void validChangeIsSentAndAFailedAnswerReachesTheScreen() throws Exception {
        submit("old-one", "new-one", "new-one");
        // Up to 100 rounds of 10 ms, idling the main looper so the failure handed over from
        // OkHttp's thread is delivered.
        for (int i = 0; i < 100 && screen.errors.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.alerts.isEmpty());
        // Exactly one request, so the 500 answer is not retried.
        assertEquals(1, LocalAnswers.sent.size());
        assertEquals(1, screen.errors.size());
    }
}
