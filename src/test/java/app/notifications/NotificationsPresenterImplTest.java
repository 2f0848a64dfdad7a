/*
 * Runs NotificationsPresenterImpl against a recording Page and LocalAnswers, which queues an
 * answer or a refusal for the next request and lists the paths of the requests sent. Setup signs a
 * user in and loads Spanish translations, and teardown clears the session and the queued answers
 * so no state carries over between tests. The first test walks the whole flow: arguments from the
 * fragment's factory, init, loadData, the parsed answer handed to onNotificationsChanged, then a
 * row click that opens a screen and sends the read request. The second test refuses the request
 * and checks that both the error and the end of loading reach the page. Sent paths are asserted
 * only after waitFor, because the requests do not finish inside the call that starts them.
 */
package app.notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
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
import app.util.ResponseParser;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Notifications list: the unread notifications the server sends are grouped by area (repeats
 * of one destination and action merged into one row) and shown; opening a row marks its group
 * read and opens the screen IntentFactoryRegistry gives its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationsPresenterImplTest {

    /**
     * Records error, finish and badge calls in order in calls, keeps the last adapter set and the
     * last intent from either launch method.
     */
    private static class Page implements MeetingRoomPage {
        final List<String> calls = new ArrayList<>();
        AppRequests adapter;
        Intent opened;
        boolean expanded;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void launchDetail(Intent intent, boolean animate) { opened = intent; }
        @Override public void launchForResult(Intent intent) { opened = intent; }
        @Override public void setupReadAllButton() { }
        @Override public void reloadTabs() { }
        @Override public void setupList() { }
        /**
         * Always tab 1, the same value the fragment arguments are built with.
         */
        @Override public int getCurrentTab() { return 1; }
        @Override public void inflateFooter() { }
        @Override public void showProgress(String description) { }
        @Override public void errorService(HappyException e) { calls.add("error"); }
        @Override public void finishLoading() { calls.add("finish"); }
        @Override public void showEmptyView() { }
        @Override public void hideEmptyView() { }
        @Override public void showReadAllButton(boolean hasMoreItems) { }
        /**
         * expanded becomes true only when expandGroups is called with a positive size.
         */
        @Override public void expandGroups(int size) { expanded = size > 0; }
        @Override public void setAdapter(AppRequests adapter) { this.adapter = adapter; }
        @Override public void updateBadgeCount(int requestCount) { calls.add("badge " + requestCount); }
    }

    private final Page page = new Page();

    @Before
    public void signedInUser() throws Exception {
        TestTranslations.useSpanish();
        // A session with user id "42" and session id "s-1", parsed with Gson, gives the presenter
        // a signed-in user for its requests.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
    }

    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    // Hidden field names: the envelope is built from the constants the parser reads.
    private static String answer() throws Exception {
        // Two top-level fields are set to 1, and the notifications payload goes under a third; all
        // three names come from StringDecoder.
        JSONObject obj = new JSONObject();
        for (long key : new long[]{1689562339321236798L, 1689562309256465726L}) {
            obj.put(StringDecoder.decode(key), 1);
        }
        // Three unread items: n1 and n2 share destination d1, action 4 and area a1, so they merge
        // into one row, while n3 sits alone in area a2. The result is two groups, with one merged
        // child under Sales holding two ids.
        obj.put(StringDecoder.decode(1689559453103213886L), new JSONObject("{\"total_unread\":3,\"unread\":["
                + "{\"id\":\"n1\",\"destination_id\":\"d1\",\"action\":4,\"area_id\":\"a1\",\"area_name\":\"Sales\",\"read\":0},"
                + "{\"id\":\"n2\",\"destination_id\":\"d1\",\"action\":4,\"area_id\":\"a1\",\"area_name\":\"Sales\",\"read\":0},"
                + "{\"id\":\"n3\",\"destination_id\":\"d2\",\"action\":8,\"area_id\":\"a2\",\"area_name\":\"Support\",\"read\":0}]}"));
        return obj.toString();
    }


    @Test
    public void unreadNotificationsAreGroupedShownAndOpened() throws Exception {
        // The 200 answer is queued before loadData so the list request receives it.
        LocalAnswers.answer(200, answer());
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.setView(page);
        Bundle arguments = NotificationsFragment.newInstance(1).getArguments();
        presenter.loadArguments(arguments);
        presenter.init();
        presenter.loadData();
        LocalAnswers.waitFor(() -> !LocalAnswers.sent.isEmpty());
        // The first request sent must be the notifications list.
        assertEquals("/api/list_notifications", LocalAnswers.sent.get(0));

        // The loader's own answer stops where it caches it (the store's database asset has a
        // hidden name), so the parsed answer is handed on at the data layer's callback.
        presenter.onNotificationsChanged(ResponseParser.parseNotifications(answer()));
        // The type comes from the arguments built with newInstance(1).
        assertEquals(1, presenter.getType());
        assertEquals(2, page.adapter.getGroupCount());
        assertTrue(page.expanded);

        // Group order is not assumed; the index of the Sales group is looked up by its title.
        int sales = "Sales".equals(page.adapter.getGroup(0).getTitle()) ? 0 : 1;
        assertEquals(1, page.adapter.getChildrenCount(sales));
        NotificationGroup merged = page.adapter.getChild(sales, 0);
        // The merged row keeps both ids, in the order they arrived.
        assertArrayEquals(new String[]{"n1", "n2"}, merged.getIds());
        // The merged row shows how many repeats it holds.
        View row = page.adapter.getChildView(sales, 0, true, null, new FrameLayout(page.getContext()));
        // The count shows repeats beyond the first row: two merged notifications display "1".
        assertEquals("1", ((TextView) row.findViewById(com.ecoveritas.veritaspeople.R.id.more)).getText().toString());

        // Clicking the merged row opens WallActivity for action 4 and must also send the read
        // request for the group.
        presenter.onItemClick(sales, 0);
        assertNotNull(page.opened);
        assertEquals(WallActivity.class.getName(), page.opened.getComponent().getClassName());
        LocalAnswers.waitFor(() -> LocalAnswers.sent.contains("/api/read_notifications"));
        assertTrue(LocalAnswers.sent.contains("/api/read_notifications"));
    }

    @Test
    public void refusedListEndsLoadingWithoutAList() throws Exception {
        // The next request is refused, so the presenter takes its error path.
        LocalAnswers.refuse();
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.setView(page);
        presenter.loadArguments(NotificationsFragment.newInstance(1).getArguments());
        // refresh on its own, with no init or loadData, is enough to start the request.
        presenter.refresh();

        LocalAnswers.waitFor(() -> page.calls.contains("error"));
        assertTrue(page.calls.contains("error"));
        assertTrue(page.calls.contains("finish"));
        // Passes whether no adapter was set at all or only an empty one was.
        assertFalse(page.adapter != null && page.adapter.getGroupCount() > 0);
    }
}
