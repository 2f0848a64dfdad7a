/*
 * Runs the share flow in two stages. A canned login reply goes through PairLoader.login, and the
 * loop waits until the callback has restored a UserSession whose company holds the AREAS JSON.
 * Then a ShareActivity that never ran onCreate gets an inflated ShareBinding by reflection, and a
 * ShareDestinationPresenter is built on it with a share intent carrying text. Rows are clicked by
 * binding them straight from the RecyclerView's adapter, first an area and then a category, after
 * which the activity's result code and draft are checked.
 */
package com.valtevel.woworker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.api2.PairLoader;
import app.binding.ShareBinding;
import app.chat2.ChatDraft;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Sharing into the app: text sent from another app lists the areas of the session the login
 * answer brought; an area lists its categories that accept posts, and picking one returns (1001) a
 * draft with the shared text and that destination. Hidden action/type/extra names are built from
 * the constants the presenter reads. ShareActivity's onCreate needs the app's own Application, so
 * the screen is given its layout as onCreate does and the presenter is started as onCreate starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareDestinationPresenterTest {

    /**
     * Area 7 has two post categories (type 5), but only News has create_enabled 1; area 9 has
     * none. That gives 2 rows in the area list and 1 inside Sales.
     */
    private static final String AREAS = "{\"areas\":["
            + "{\"id\":\"7\",\"name\":\"Sales\",\"categories\":["
            + "{\"id\":\"71\",\"name\":\"News\",\"type\":5,\"create_enabled\":1},"
            + "{\"id\":\"72\",\"name\":\"Read only\",\"type\":5,\"create_enabled\":0}]},"
            + "{\"id\":\"9\",\"name\":\"Ops\",\"categories\":[]}]}";

    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    /**
     * Three flag keys set to 1, and the user JSON, with AREAS under company, stored as a string
     * under a fourth key.
     */
    private static String loginAnswer() throws Exception {
        JSONObject obj = new JSONObject();
        for (long key : new long[]{1689562339321236798L, 1689562309256465726L, 1689561828220128574L}) obj.put(StringDecoder.decode(key), 1);
        obj.put(StringDecoder.decode(1689561497507646782L), "{\"id\":\"42\",\"company\":" + AREAS + "}");
        return obj.toString();
    }

    @Test
    public void sharedTextGoesToTheChosenCategoryAsADraft() throws Exception {
        // Queued before login, so the login request is answered with this reply.
        LocalAnswers.answer(200, loginAnswer());
        // One-slot array so the anonymous callback can hand the restored session back to the test.
        final UserSession[] loaded = new UserSession[1];
        PairLoader.login("{}", new Bundle(), new PairLoader.PairCallback() {
            @Override public void onLoggedIn(UserSession session, String raw) {
                loaded[0] = UserSession.restoreSession(EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication()), session);
            }
            @Override public void onLoginError(HappyException e, Bundle bundle) { }
            @Override public void failureCall(HappyException e) { }
        });
        // At most 200 rounds of 10 ms, about 2 s, draining the main looper each round so callbacks
        // posted to it can run; it stops as soon as a session is loaded.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/login", LocalAnswers.sent.get(0));

        // get() alone does not run onCreate, so the layout and presenter are set up by hand below.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).get();
        // binding is a private field, so it is filled by reflection with a freshly inflated
        // layout.
        Field binding = ShareActivity.class.getDeclaredField("binding");
        ShareBinding views = ShareBinding.inflate(screen.getLayoutInflater());
        binding.setAccessible(true);
        binding.set(screen, views);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(screen));
        Intent shared = new Intent(StringDecoder.decode(1689749780283968830L))
                .putExtra(StringDecoder.decode(1689749952082660670L), StringDecoder.decode(1689749664319851838L))
                .putExtra(Intent.EXTRA_TEXT, "Meeting at 10");
        // The constructor alone fills the list with areas; no further call is made before reading
        // the adapter.
        new ShareDestinationPresenter(screen, shared);

        RecyclerView.Adapter<?> list = views.recyclerView.getAdapter();
        // Two areas, Sales and Ops; Ops shows up even though it has no categories.
        assertEquals(2, list.getItemCount());
        click(views.recyclerView, 0);
        // Choosing an area titles the toolbar with its name and swaps the list for its creatable
        // categories.
        assertEquals("Sales", views.toolbar.getTitle().toString());
        assertEquals(1, list.getItemCount());
        click(views.recyclerView, 0);

        assertTrue(screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        ChatDraft draft = (ChatDraft) shadowOf(screen).getResultIntent()
                .getSerializableExtra(StringDecoder.decode(1689761625803771198L));
        assertEquals("Meeting at 10", draft.getBody());
        assertEquals("71", draft.getDestination().getCategory().getId());
        assertEquals("7", draft.getDestination().getCompanyArea().getId());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
