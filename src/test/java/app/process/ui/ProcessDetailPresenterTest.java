/*
 * Hands ProcessResponse objects parsed by Gson to ProcessDetailPresenter.showProcess, and counts
 * the rows of the adapter set on a fake view that keeps every adapter it receives. The first call
 * must create and set an adapter; the second must update that same adapter, so the view still
 * holds one after both calls. The two responses differ only in the blocked value, which isolates
 * the notice row.
 */
package app.process.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ProcessResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Process detail. Each action detail becomes one row under the header, a blocked process
 * gets one notice row before its first pending action, and later updates reuse the adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProcessDetailPresenterTest {

    /**
     * Every setAdapter call is appended, so the size of adapters shows whether the adapter was
     * reused.
     */
    private static class FakeScreen implements ProcessDetailView {
        final List<ProcessAdapter> adapters = new ArrayList<>();

        @Override public void setupList() { }
        @Override public void setAdapter(ProcessAdapter processAdapter) { adapters.add(processAdapter); }
        @Override public void openIntent(Intent intent) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void showActionStatus(String title, String string, int drawableRes) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private static ProcessResponse response(int blocked) {
        // Four details in total, two tickets under a1 and one each under a2 and a3; with the
        // header that makes 5 rows. Two of the three actions share status 0, yet the blocked case
        // adds just one row, giving 6.
        String json = "{\"response\":{\"id\":\"p1\",\"blocked\":" + blocked + ",\"blocked_msg\":\"wait\",\"config\":["
                + "{\"action_id\":\"a1\",\"type_id\":4,\"status\":2,\"detail\":[{\"name\":\"t1\",\"ticket_status_id\":3},{\"name\":\"t2\",\"ticket_status_id\":7}]},"
                + "{\"action_id\":\"a2\",\"type_id\":1,\"status\":0,\"detail\":[{\"name\":\"todo\"}]},"
                + "{\"action_id\":\"a3\",\"type_id\":1,\"status\":0,\"detail\":[{\"name\":\"later\"}]}]}}";
        // The process sits under the "response" key of the JSON.
        return new Gson().fromJson(json, ProcessResponse.class);
    }

    @Test
    public void actionsBecomeRowsWithOneBlockedNotice() {
        FakeScreen screen = new FakeScreen();
        ProcessDetailPresenter presenter = new ProcessDetailPresenter(screen);

        presenter.showProcess(response(0));
        assertEquals(1, screen.adapters.size());
        // header + one row per detail
        assertEquals(5, screen.adapters.get(0).getItemCount());

        // Same content with blocked set to 1, passed to the same presenter so the existing adapter
        // is updated.
        presenter.showProcess(response(1));
        // same adapter, one notice row more, however many actions are pending
        assertEquals(1, screen.adapters.size());
        assertEquals(6, screen.adapters.get(0).getItemCount());
    }
}
