/*
 * Drives the registration presenter against a screen that records the name of each call in order.
 * An empty e-mail address must raise an alert with nothing sent, and showNextStep must choose
 * among address verification, the built-in details form and the client's custom page from the step
 * number and the company config. Requests are refused before each test and reset after, so this
 * static state does not reach other tests.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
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
import app.model2.CompanyConfig;
import app.view.ItemView;
import network.LocalAnswers;

/**
 * Create an account: the e-mail step refuses an empty address; the server's answer picks the
 * next step: verify the address (step 1), the built-in user-data form, or the client's own
 * registration page when it has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegisterPresenterTest {

    /**
     * calls keeps the order of screen calls, so a test can match each showNextStep call to the
     * branch it took.
     */
    private static class Screen implements ItemView {
        final List<String> calls = new ArrayList<>();
        /**
         * The activity is built but not set up; it gives the presenter a real Activity and Context
         * without running its lifecycle.
         */
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).get();

        @Override public void showDetails(CompanyConfig config) { calls.add("details"); }
        @Override public void showEmptyState() { calls.add("verify"); }
        @Override public String getItemId() { return "ana@example.com"; }
        @Override public void handleIntent(Intent intent) { calls.add("custom"); }
        @Override public void errorService(HappyException ex) { calls.add("error"); }
        @Override public void applyBranding(ClientConfig clientConfig) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { calls.add("alert"); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    @Before
    public void noServer() throws Exception {
        app.util.TestTranslations.useSpanish();
        LocalAnswers.refuse();
    }

    @After
    public void reset() {
        LocalAnswers.reset();
    }

    @Test
    public void emptyAddressIsRefusedWithoutARequest() {
        // The first recorded call is the alert, and LocalAnswers records no request.
        new RegisterPresenter(screen, new Intent()).submitEmail("");

        assertEquals("alert", screen.calls.get(0));
        assertTrue(LocalAnswers.sent.isEmpty());
    }

    @Test
    public void theAnswerPicksTheNextStep() {
        RegisterPresenter presenter = new RegisterPresenter(screen, new Intent());
        Gson gson = new Gson();

        // Step 1 leads to address verification even when the config has no custom registration.
        presenter.showNextStep(1, gson.fromJson("{\"custom_registration\":0}", CompanyConfig.class));
        // Step 0 without custom registration opens the built-in details form.
        presenter.showNextStep(0, gson.fromJson("{\"custom_registration\":0}", CompanyConfig.class));
        // Step 0 with custom_registration 1 hands an intent to the screen for the client's own
        // page instead of the form.
        presenter.showNextStep(0, gson.fromJson("{\"custom_registration\":1,\"password_level\":2}", CompanyConfig.class));

        assertEquals("verify", screen.calls.get(0));
        assertEquals("details", screen.calls.get(1));
        assertEquals("custom", screen.calls.get(2));
    }
}
