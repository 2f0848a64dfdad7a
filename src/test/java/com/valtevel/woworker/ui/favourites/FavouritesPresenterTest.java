/*
 * Drives the favourites presenter against a fake screen that keeps the adapter, the group count,
 * the confirm listener, messages and the error it receives. The server's list is parsed with Gson
 * and grouped into headers whose names come from base texts set before each test; a search text
 * narrows the groups, whether typed before or after the list arrives. Removal is checked end to
 * end: a confirm dialog first, then a request answered by a local 403, whose error, progress
 * message and finish call reach the screen.
 */
package com.valtevel.woworker.ui.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.data.EncryptedKeyValueDb;
import app.model2.FavouriteList;
import app.model2.UserSession;
import app.util.TestTranslations;
import favourites.FavouritesAdapter;
import favourites.FavouritesScreen;
import network.LocalAnswers;

/**
 * Favourites: the server's list is grouped by kind (the search text filters it), and removing a
 * swiped favourite asks first, then sends the removal and reports the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavouritesPresenterTest {

    /**
     * Three favourites: two of type 0 and one of type 5; the tests expect type 0 under the
     * publications group and type 5 under documents, and only the first title contains "Plan".
     */
    private static final String ANSWER = "{\"favourites\":["
            + "{\"id\":\"1\",\"destination_id\":\"p1\",\"title\":\"Plan de verano\",\"text\":\"Vacaciones\",\"type\":0},"
            + "{\"id\":\"2\",\"destination_id\":\"p2\",\"title\":\"Comida\",\"text\":\"Viernes\",\"type\":0},"
            + "{\"id\":\"3\",\"destination_id\":\"d1\",\"title\":\"Nomina\",\"text\":\"2000000\",\"type\":5}]}";

    @Before
    public void setUp() throws Exception {
        // The session is static and cleared on both sides of each test, so one test's session
        // cannot leak into the next.
        UserSession.clearInstance();
        TestTranslations.useSpanish();
        // Base texts give the group headers and the progress message readable values; without them
        // group() could not find a header by name.
        TestTranslations.useTexts(new JSONObject("{\"PUBLICATIONS\":\"Publicaciones\",\"DOCUMENTS\":\"Documentos\",\"DELETING\":\"Borrando\"}"));
    }

    @After
    public void tearDown() throws Exception {
        // The base texts and LocalAnswers are static, so they are reset after each test to keep
        // other test classes unaffected.
        TestTranslations.useTexts(null);
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    private static ArrayList<Favourite> answer() {
        return new Gson().fromJson(ANSWER, FavouriteList.class).getFavourites();
    }

    /**
     * Finds a group by its header text, or -1 when absent, which makes the adapter lookups that
     * follow fail.
     */
    private static int group(FavouritesAdapter adapter, String name) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (name.equals(adapter.getGroup(i))) return i;
        }
        return -1;
    }

    @Test
    public void serverListIsGroupedByKindAndFilteredByTheSearchText() {
        FakeScreen screen = new FakeScreen();
        FavouritesPresenter presenter = new FavouritesPresenter(screen);

        presenter.showFavourites(answer());

        assertNotNull(screen.adapter);
        // expandGroups was called with 2: one group for each kind present (types 0 and 5).
        assertEquals(2, screen.count);
        assertEquals(2, screen.adapter.getChildrenCount(group(screen.adapter, "Publicaciones")));
        Favourite document = (Favourite) screen.adapter.getChild(group(screen.adapter, "Documentos"), 0);
        assertEquals("d1", document.getDestinationId());

        // "Plan" matches only "Plan de verano", so one group remains and the publications group
        // keeps one child.
        presenter.setFilter("Plan");
        assertEquals(1, screen.count);
        assertEquals(1, screen.adapter.getChildrenCount(group(screen.adapter, "Publicaciones")));
    }

    @Test
    public void searchTypedBeforeTheListArrivesIsAppliedWhenItArrives() {
        FakeScreen screen = new FakeScreen();
        FavouritesPresenter presenter = new FavouritesPresenter(screen);

        // The filter is set while there is no list yet, and showFavourites still applies it when
        // the list arrives.
        presenter.setFilter("Plan");
        presenter.showFavourites(answer());

        assertEquals(1, screen.count);
        assertEquals(1, screen.adapter.getChildrenCount(group(screen.adapter, "Publicaciones")));
    }

    @Test
    public void removingAFavouriteAsksThenSendsItAndReportsTheRefusal() throws Exception {
        // A session is restored before the removal is sent; the earlier tests run with none.
        UserSession.restoreSession(EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication()), new UserSession());
        // Every request gets status 403 with an empty body, which the test expects to surface as
        // NotAssignedException.
        LocalAnswers.answer(403, "");
        FakeScreen screen = new FakeScreen();
        FavouritesPresenter presenter = new FavouritesPresenter(screen);
        presenter.showFavourites(answer());

        presenter.askToRemove(group(screen.adapter, "Documentos"), 0, 0);
        assertNotNull(screen.confirm);
        // Asking only opens the dialog: no progress message is shown until the removal is
        // confirmed.
        assertTrue(screen.messages.isEmpty());

        screen.confirm.onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The removal finishes off the main thread, so the loop sleeps 50 ms and drains the main
        // looper, up to 100 rounds (about 5 s), until the error arrives.
        for (int i = 0; i < 100 && screen.error == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // The first message is the DELETING base text, shown once the removal is confirmed.
        assertEquals("Borrando", screen.messages.get(0));
        assertTrue(screen.error instanceof NotAssignedException);
        assertTrue(screen.finished);
    }

    private static class FakeScreen implements FavouritesScreen {
        FavouritesAdapter adapter;
        /**
         * -1 marks that expandGroups was never called, which cannot be mistaken for an empty
         * list's 0.
         */
        int count = -1;
        DialogInterface.OnClickListener confirm;
        final List<String> messages = new ArrayList<>();
        HappyException error;
        boolean finished;

        @Override public void expandGroups(int count) { this.count = count; }
        @Override public void showEmptyView() { }
        @Override public void setupSearch() { }
        @Override public void openPost(String id, boolean isEvent) { }
        @Override public void openDocument(String id) { }
        @Override public void openSurvey(String id) { }
        @Override public void setupListListeners() { }
        @Override public void hideEmptyView() { }
        @Override public void errorService(HappyException e) { error = e; }
        @Override public void openWall(String id, String companyId) { }
        @Override public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { confirm = listener; }
        @Override public void setAdapter(FavouritesAdapter adapter) { this.adapter = adapter; }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { finished = true; }
        @Override public void showMessage(String message) { messages.add(message); }
    }
}
