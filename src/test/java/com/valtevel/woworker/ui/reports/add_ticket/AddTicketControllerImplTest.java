/*
 * Drives AddTicketControllerImpl against an OkHttp interceptor written into ApiClient's static
 * fields by reflection, so no request reaches a network. setUp signs in and installs the
 * interceptor. Each test then queues answer bodies in the order its requests will be made. The
 * interceptor records every request's path and body and replies with the next queued body.
 * Retrofit delivers on the main looper, so await sleeps and idles that looper until a flag on the
 * fake view changes. tearDown restores a plain client and clears the session, so later tests do
 * not inherit the queue-backed client.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.form.InflaterHostActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.form.FormView;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import app.util.pair.Pair;
import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okio.Buffer;
import strings.StringDecoder;

/**
 * Opening a ticket: the screen opened on a category (here as the list of tickets opens it)
 * asks for that category's form and shows it; a required field left empty is refused with an
 * alert and nothing is sent; answers sent for a new ticket reach add_advanced_ticket, and the
 * created ticket ends the screen as sent. Requests are answered by an Interceptor (no network);
 * the answers' envelope names are the hidden constants the parser reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddTicketControllerImplTest {

    /** The parser checks the status is there and reads it under two constants. */
    private static final String STATUS = StringDecoder.decode(1689562339321236798L);
    /**
     * This is the second of the two status constants; each queued answer puts 1 under both of
     * them.
     */
    private static final String STATUS_VALUE = StringDecoder.decode(1689562309256465726L);
    /**
     * The answer carries the category's form under this key, as an object holding a fields array.
     */
    private static final String FORM = StringDecoder.decode(1689556068668984638L);

    /**
     * Request paths, in the order they reach the interceptor; index 0 is the first request a test
     * makes.
     */
    private final List<String> paths = new ArrayList<>();
    /**
     * Each request's body as UTF-8 text, at the same index as its path.
     */
    private final List<String> bodies = new ArrayList<>();
    /**
     * Queued response bodies, consumed from the front. A request made with the queue empty makes
     * remove(0) throw inside the interceptor, so each test queues one answer per request it
     * expects.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Keeps just what the assertions read: the form view, the empty-state flag, sent count, last
     * error and alert messages.
     */
    private static class FakeView implements AddTicketView {
        /**
         * setup() runs the activity through create, start and resume, unlike a bare built
         * activity, so form views made for it belong to a started screen.
         */
        final Activity activity = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        final List<String> alerts = new ArrayList<>();
        FormView form;
        /**
         * A Boolean rather than a boolean, so null means setEmptyState has not been called yet;
         * the tests wait on that.
         */
        Boolean empty;
        int sent;
        HappyException error;

        @Override public void setButtonEnabled(boolean enabled) { }
        @Override public void setButtonText(String title) { }
        @Override public void showConfirmDialog(String message) { }
        @Override public void showInstructions(TypeTicket type) { }
        @Override public void hideActionViews() { }
        @Override public void openExternalUrl(String url) { }
        /**
         * The error is kept so that, if no form arrives, the assertion message shows the service
         * error.
         */
        @Override public void errorService(HappyException e) { error = e; }
        @Override public void addCustomView(FormView customView) { form = customView; }
        @Override public void setEmptyState(boolean emptyState) { empty = emptyState; }
        @Override public void setThemeColor(int color) { }
        @Override public void onTicketSent() { sent++; }
        @Override public void onTicketSaved() { }
        @Override public void showTypeOptions(ArrayList<Pair> items) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * Only the message is kept; the refusal test looks for the field name in it.
         */
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();

        TestSessions.signIn(new Gson().fromJson("{\"session_id\":\"S-1\"}", UserSession.class));

        // The interceptor never calls chain.proceed, so it both records each request and supplies
        // the reply.
        setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // The request body is copied into a buffer so its text can be searched, for example
            // for the category id 42.
            chain.request().body().writeTo(body);
            paths.add(chain.request().url().encodedPath());
            bodies.add(body.readUtf8());
            // Every reply is HTTP 200 with a text/plain body taken from the front of the queue.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("")
                    .body(okhttp3.ResponseBody.create(MediaType.parse("text/plain"), answers.remove(0))).build();
        }).build());
    }

    @After
    public void tearDown() throws Exception {
        // A fresh OkHttpClient replaces the interceptor client so the next test class starts
        // without the answer queue.
        setClient(new OkHttpClient());
        UserSession.clearInstance();
    }

    /**
     * Field.set with a null target only works on static fields. The tests rely on the cleared
     * retrofit field leading ApiClient to build one on the new client.
     */
    private static void setClient(OkHttpClient client) throws Exception {
        Field http = ApiClient.class.getDeclaredField("httpClient");
        http.setAccessible(true);
        http.set(null, client);
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** Runs the main looper (where Retrofit delivers on Android) until the answer has come. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. Each round runs the tasks posted to the
        // main looper. It returns without failing, so a late answer shows up in the assertions
        // that follow.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aCategoryOpensItsFormAndAnEmptyRequiredFieldIsRefused() throws Exception {
        // One text field named Subject with min 1; the test expects min 1 to make the field
        // required.
        answers.add("{\"" + STATUS + "\":1,\"" + STATUS_VALUE + "\":1,\"" + FORM + "\":{\"fields\":[{\"id\":\"subject\",\"name\":\"Subject\",\"type\":0,\"min\":1}]}}");
        TypeTicket type = new TypeTicket();
        type.setIdTicketCategory(42);
        Intent intent = new Intent();
        // The category goes in as a TypeTicket extra under the decoded name the controller reads,
        // as the list of tickets would pass it.
        intent.putExtra(StringDecoder.decode(1689872775262424382L), type);
        FakeView view = new FakeView();

        AddTicketControllerImpl controller = new AddTicketControllerImpl(view, intent);
        // setEmptyState is the signal that the form answer has been handled.
        await(() -> view.empty != null);

        // The first request asks for the category's config, and the category id 42 should appear
        // in its body.
        assertEquals("/api/ticket/get_category_config", paths.get(0));
        assertTrue(bodies.get(0), bodies.get(0).contains("42"));
        assertNotNull(String.valueOf(view.error), view.form);
        assertEquals(Boolean.FALSE, view.empty);
        assertEquals(42, controller.getTypeTicket().getIdTicketCategory());

        // Nothing has been typed, so Subject is still empty when the controller submits.
        controller.getSubmitAction().execute();

        assertEquals(1, view.alerts.size());
        assertTrue(view.alerts.get(0), view.alerts.get(0).contains("Subject"));
        // The count is still one request, so the refusal happened before anything was sent.
        assertEquals(1, paths.size());
    }

    @Test
    public void answersOfANewTicketReachTheRequestAndTheCreatedTicketEndsTheScreen() throws Exception {
        // Answers are taken in order: first the empty form, then the reply to the ticket creation.
        answers.add("{\"" + STATUS + "\":1,\"" + STATUS_VALUE + "\":1,\"" + FORM + "\":{\"fields\":[]}}");
        answers.add("{\"" + STATUS + "\":1,\"" + STATUS_VALUE + "\":1}");
        Intent intent = new Intent();
        // This time the screen is opened with a type id of 3 under another decoded name, not a
        // TypeTicket, and the empty form should set the empty state to true.
        intent.putExtra(StringDecoder.decode(1689915763590090046L), 3);
        FakeView view = new FakeView();
        AddTicketControllerImpl controller = new AddTicketControllerImpl(view, intent);
        await(() -> view.empty != null);
        assertEquals(Boolean.TRUE, view.empty);

        // The presenter uses the controller as its view, so the creation reply reaches the fake
        // view through the controller.
        AddTicketPresenterImpl presenter = new AddTicketPresenterImpl(RuntimeEnvironment.getApplication());
        presenter.attachView(controller);
        ArrayList<GenericFieldAnswer> form = new ArrayList<>();
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setValue("Broken chair");
        form.add(answer);
        // The form holds a single answer whose value should show up in the add_advanced_ticket
        // body.
        presenter.submitFormAnswers(7, null, controller.getSelectedTypeId(), 0, form);
        await(() -> view.sent > 0);

        // The second request, at index 1, is the ticket creation.
        assertEquals("/api/ticket/add_advanced_ticket", paths.get(1));
        assertTrue(bodies.get(1), bodies.get(1).contains("Broken chair"));
        assertEquals(1, view.sent);
    }
}
