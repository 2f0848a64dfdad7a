/*
 * Runs LoginPresenter against a Screen that records alerts and errors. LocalAnswers answers every
 * request with status 500 and an empty body, and its sent list counts outgoing requests. Replies
 * can arrive on other threads and post back to the main looper, so each step is followed by
 * settle. Counts of alerts, errors and sent requests are read after construction and before each
 * action, so anything done while starting is left out of the comparison.
 */
package app.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valtevel.woworker.ui.login.login.LoginActivity;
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

import app.model2.ClientConfig;
import network.LocalAnswers;

/**
 * Log in with e-mail and password: empty fields are refused with an alert and nothing is
 * sent; filled fields send the login request, and a failed answer reaches the screen as an error.
 * Log in with Google: a failed sign-in reaches the screen as an alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginPresenterTest {

    /**
     * The activity is built by Robolectric but not set up, so its lifecycle methods have not run.
     * It serves as both activity and context.
     */
    static class Screen implements SessionErrorView {
        final List<String> alerts = new ArrayList<>();
        final List<HappyException> errors = new ArrayList<>();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
        /**
         * Returned by getEmail; it stays empty in these tests.
         */
        String email = "";

        @Override public void openMainScreen(int status, boolean clearFields) { }
        @Override public void showScreenTitle(String value) { }
        @Override public void showResult(ClientConfig value, int status) { }
        @Override public void errorService(HappyException ex) { errors.add(ex); }
        @Override public void showExternalLogin(int code) { }
        @Override public void clearErrors() { }
        @Override public void notifyFieldsChanged() { }
        @Override public void hideKeyboard() { }
        @Override public void hidePublicLogin() { }
        @Override public void finishWithSuccess() { }
        @Override public void showPasswordLogin() { }
        @Override public String getEmail() { return email; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    @Before
    public void serverRefusesLogin() throws Exception {
        app.util.TestTranslations.useSpanish();
        // Every request made during a test gets status 500 with an empty body. reset runs after
        // each test so this does not leak into others.
        LocalAnswers.answer(500, "");
    }

    @After
    public void reset() {
        LocalAnswers.reset();
    }

    /**
     * Sleeps 10 ms and then runs pending main-looper tasks, 100 times over, about one second in
     * all. This gives replies from other threads time to be delivered before the assertions.
     */
    private void settle(Screen screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyCredentialsAreRefusedWithoutARequest() throws Exception {
        // Settling after construction lets start-up work finish before the counts are taken.
        LoginPresenter presenter = new LoginPresenter(screen, new Intent());
        settle(screen);
        int sentBefore = LocalAnswers.sent.size();
        int alertsBefore = screen.alerts.size();

        presenter.submitCredentials("", "");
        settle(screen);

        // Exactly one alert with a non-empty message, and no request sent.
        assertEquals(alertsBefore + 1, screen.alerts.size());
        assertFalse(screen.alerts.get(alertsBefore).isEmpty());
        assertEquals(sentBefore, LocalAnswers.sent.size());
    }

    @Test
    public void credentialsAreSentAndAFailedAnswerReachesTheScreen() throws Exception {
        LoginPresenter presenter = new LoginPresenter(screen, new Intent());
        settle(screen);
        int sentBefore = LocalAnswers.sent.size();
        int errorsBefore = screen.errors.size();

        // Both fields are filled, so one request goes out, and its 500 answer must reach
        // errorService.
        presenter.submitCredentials("ana@example.com", "secret");
        settle(screen);

        assertEquals(sentBefore + 1, LocalAnswers.sent.size());
        assertTrue(screen.errors.size() > errorsBefore);
    }

    /** Google's sign-in cannot succeed here (stand-in); its failure reaches the screen. */
    @Test
    public void failedGoogleSignInReachesTheScreenAsAnAlert() throws Exception {
        LoginPresenter presenter = new LoginPresenter(screen, new Intent());
        settle(screen);
        int alertsBefore = screen.alerts.size();

        // A task from an empty intent cannot hold an account. The alert count is checked right
        // away, without settle, so the alert must be added within this call.
        presenter.onSignInSuccess(com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(new Intent()));

        assertEquals(alertsBefore + 1, screen.alerts.size());
    }
}
