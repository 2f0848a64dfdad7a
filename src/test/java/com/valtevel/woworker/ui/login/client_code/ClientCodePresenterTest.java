/*
 * Drives the client-code presenter against a screen that records alerts, errors and results, with
 * every request answered locally by status 500. An empty code must give one alert and send
 * nothing; a real code must send one request whose failure reaches the screen as an error, with no
 * result. Because the answer comes back asynchronously, each test settles the main looper before
 * asserting.
 */
package com.valtevel.woworker.ui.login.client_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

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

import app.evaluation.contract.ResultView;
import app.model2.ClientConfig;
import network.LocalAnswers;

/**
 * Log in with a client code: an empty code is refused with an alert and nothing is sent; a
 * code is sent to the server, and a failed answer reaches the screen as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientCodePresenterTest {

    /**
     * Each list gets one entry per call, so the tests can count alerts, errors and results.
     */
    private static class Screen implements ResultView {
        final List<String> alerts = new ArrayList<>();
        final List<HappyException> errors = new ArrayList<>();
        final List<ClientConfig> results = new ArrayList<>();

        @Override public void showResult(ClientConfig data) { results.add(data); }
        @Override public void errorService(HappyException e) { errors.add(e); }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * JUnit makes a new test object for each method, so every test starts with an empty screen.
     */
    private final Screen screen = new Screen();

    @Before
    public void serverFails() throws Exception {
        app.util.TestTranslations.useSpanish();
        // Any request is answered with status 500 and an empty body, so a sent code can only fail.
        LocalAnswers.answer(500, "");
    }

    @After
    public void reset() {
        LocalAnswers.reset();
    }

    /**
     * Up to 100 rounds of a 10 ms sleep and a main-looper drain, stopping at the first error; with
     * no error it waits about a second, leaving a stray request time to be recorded.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 100 && screen.errors.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyCodeIsRefusedWithoutARequest() throws Exception {
        new ClientCodePresenter(screen).submitCode("");
        settle();

        assertEquals(1, screen.alerts.size());
        // No request may be sent: the empty code is refused before anything reaches LocalAnswers.
        assertTrue(LocalAnswers.sent.isEmpty());
    }

    @Test
    public void codeIsSentAndAFailedAnswerReachesTheScreen() throws Exception {
        new ClientCodePresenter(screen).submitCode("ACME");
        settle();

        // Exactly one request for one code, and its failure arrives as one error with no result.
        assertEquals(1, LocalAnswers.sent.size());
        assertEquals(1, screen.errors.size());
        assertTrue(screen.results.isEmpty());
    }
}
