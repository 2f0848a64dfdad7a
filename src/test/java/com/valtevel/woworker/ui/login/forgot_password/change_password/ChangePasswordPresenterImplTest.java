/*
 * Robolectric test that drives ChangePasswordPresenterImpl through Screen, a fake view that
 * records alerts, service errors and the password level it is told to show. Before each test the
 * Spanish translations are loaded and LocalAnswers is set to answer every request with status 500
 * and an empty body; after each test it is reset. The tests check two things: empty or unequal
 * pairs only raise alerts and send nothing, and a matching pair is sent once, with the failed
 * answer arriving on the screen as one error.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import app.model2.ClientConfig2;
import app.util.TestTranslations;
import invitation.InvitationErrorView;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Recover a password (last step): both fields must be filled and equal before the new
 * password is sent; a failed answer reaches the screen as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChangePasswordPresenterImplTest {

    /**
     * Screen keeps what the presenter shows; level starts at -1, so the assertion of 0 proves the
     * constructor really called showPasswordLevel rather than leaving the field untouched.
     */
    private static class Screen implements InvitationErrorView {
        final List<String> alerts = new ArrayList<>();
        final List<HappyException> errors = new ArrayList<>();
        int level = -1;

        @Override public void showPasswordLevel(int size) { level = size; }
        @Override public void errorService(HappyException exception) { errors.add(exception); }
        @Override public void showLogo(String message) { }
        @Override public void onSuccess() { }
        @Override public Activity getActivity() { return null; }
        /**
         * The Robolectric application serves as context so presenter code that needs one can run,
         * while getActivity stays null.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    /**
     * With every answer a 500, the send path in the third test can only end in errorService.
     */
    @Before
    public void serverFails() throws Exception {
        TestTranslations.useSpanish();
        LocalAnswers.answer(500, "");
    }

    /**
     * Clearing LocalAnswers stops requests recorded in sent by one test from counting in the next.
     */
    @After
    public void reset() {
        LocalAnswers.reset();
    }

    /**
     * The ClientConfig2 is parsed from JSON with password_level 0, which is the value the first
     * test expects the constructor to report.
     */
    private ChangePasswordPresenterImpl presenter() {
        Intent intent = new Intent();
        // the verification step hands on the client's rules under the key this screen reads
        intent.putExtra(StringDecoder.decode(1689779286709292350L),
                new Gson().fromJson("{\"password_level\":0}", ClientConfig2.class));
        return new ChangePasswordPresenterImpl(screen, intent);
    }

    @Test
    public void emptyOrDifferentPasswordsAreRefusedWithoutARequest() {
        ChangePasswordPresenterImpl presenter = presenter();
        assertEquals(0, screen.level);

        presenter.submitPasswords("", "");
        presenter.submitPasswords("secret1", "secret2");

        // Each of the two calls adds one alert, one for the empty pair and one for the mismatch,
        // and neither adds to sent.
        assertEquals(2, screen.alerts.size());
        assertTrue(LocalAnswers.sent.isEmpty());
    }

    @Test
    public void withoutTheClientRulesDifferentPasswordsAreStillRefused() {
        // A bare Intent gives the presenter no client config, and the mismatch check must still
        // run.
        new ChangePasswordPresenterImpl(screen, new Intent()).submitPasswords("secret1", "secret2");

        assertEquals(1, screen.alerts.size());
        assertTrue(LocalAnswers.sent.isEmpty());
    }

    @Test
    public void matchingPasswordIsSentAndAFailedAnswerReachesTheScreen() throws Exception {
        presenter().submitPasswords("secret1", "secret1");
        // The answer arrives asynchronously, so the loop polls up to 100 times with 10 ms sleeps,
        // about one second, idling the main looper each round so posted callbacks run, and stops
        // as soon as an error is recorded.
        for (int i = 0; i < 100 && screen.errors.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.alerts.isEmpty());
        assertEquals(1, LocalAnswers.sent.size());
        assertEquals(1, screen.errors.size());
    }
}
