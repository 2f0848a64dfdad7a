/*
 * Checks the paging of RecordListPresenterImpl against a stub screen and local answers. The test
 * drives the presenter's callbacks directly: a loaded page 0, a scroll that asks for page 1, a
 * pull to refresh that loads page 0 again, and another scroll. It then counts the requests sent,
 * expecting page 1 to be requested again after the refresh rather than page 2. Requests go out
 * asynchronously, so the count is polled rather than read once.
 */
package dm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model2.RecordCollection;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * The wiki record list pages by 20: a pull to refresh starts again from page 0, so scrolling to
 * the end of the refreshed list asks for the next page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordListPresenterImplTest {

    /**
     * Clears the local answers after each test so recorded requests do not carry over.
     */
    @After
    public void reset() {
        LocalAnswers.reset();
    }

    /**
     * Builds a full page of 20 records, the size at which the presenter treats a page as full.
     */
    private static RecordCollection fullPage() {
        RecordCollection collection = new RecordCollection();
        for (int i = 0; i < 20; i++) collection.getRecords().add(new Record("r" + i));
        return collection;
    }

    @Test
    public void afterAPullToRefreshScrollingLoadsTheNextPageAgain() throws Exception {
        RecordListPresenterImpl presenter = new RecordListPresenterImpl(new Screen());
        Bundle args = new Bundle();
        // The category with id 7 is the argument the presenter reads when loading records.
        args.putSerializable(StringDecoder.decode(1689836538623348030L), new Gson().fromJson("{\"id\":\"7\"}", Category.class));
        presenter.loadArguments(args);
        LocalAnswers.refuse();

        // Each onRecordsLoaded call stands in for a server reply, so the pages advance without any
        // network answer.
        presenter.onRecordsLoaded(fullPage(), 0);
        // The first scroll asks for page 1. finishLoading then lets the next request start, as the
        // screen would.
        presenter.onScrolled(5, 20, 18);
        presenter.finishLoading();
        presenter.onRecordsLoaded(fullPage(), 1);
        // The pull to refresh, answered below by a new page 0.
        presenter.reloadRecords();
        presenter.onRecordsLoaded(fullPage(), 0);
        presenter.finishLoading();
        presenter.onScrolled(5, 20, 18);

        // Waits up to 100 × 20 ms = 2 s for the third request, since requests are recorded off the
        // test thread.
        for (int i = 0; i < 100 && LocalAnswers.sent.size() < 3; i++) Thread.sleep(20);
        // page 1, the refreshed page 0, and page 1 again
        assertEquals(3, LocalAnswers.sent.size());
    }

    private static class Screen implements RecordListView {
        @Override public void setupRecycler() { }
        @Override public void openRecordDetail(Record record) { }
        @Override public void errorService(HappyException error) { }
        @Override public void showAdapter(RecordAdapter adapter) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
