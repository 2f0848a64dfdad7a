/*
 * Checks that DocumentsPresenter does not skip a page after a failed load. A subclass records the
 * page numbers the presenter asks for instead of sending them. The first page is fed in directly,
 * and load more is tapped through the adapter's footer view. A failure between two taps must leave
 * the next tap asking for the same page.
 */
package documents2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.data.StoredValues;
import app.feed4.FeedView;
import app.model2.MultimediaResponse;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * The documents list: after a load-more request fails, the next tap on load more asks for the
 * same page again, so no page is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class DocumentsPresenterTest {

    @Test
    public void loadMoreAfterAFailedPageAsksForThatPageAgain() throws Exception {
        // Resets the StoredValues shadow named in the Config so stored values from another test do
        // not leak in.
        StoredValues.reset();
        TestSessions.signIn(new UserSession());
        TestTranslations.useSpanish();
        // The finally block clears the session even when an assertion fails, so later tests start
        // signed out.
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView recycler = new RecyclerView(activity);
            // The presenter reads this boolean extra from the intent when it is built.
            Intent intent = new Intent().putExtra(StringDecoder.decode(1689910699823648062L), true);
            PagesAsked presenter = new PagesAsked(new ListView(activity, recycler), intent);
            // Page 0 of 3 with one item, so more pages remain and the adapter shows a load-more
            // footer.
            presenter.onFeedLoaded(new Gson().fromJson(
                    "{\"page\":0,\"total_pages\":3,\"multimedia_content\":[{}]}", MultimediaResponse.class));

            // Asks for page 1. The error that follows stands in for that request failing.
            tapLoadMore(recycler);
            presenter.errorService(new HappyException());
            tapLoadMore(recycler);

            // The 0 is requested before the first tap. The two 1s show that the failed page was
            // asked for again, not page 2.
            assertEquals("[0, 1, 1]", presenter.pages.toString());
        } finally {
            UserSession.clearInstance();
        }
    }

    /**
     * Builds a view holder of view type 3, binds it at the last position where the footer sits,
     * and clicks it as a user would tap load more.
     */
    private static void tapLoadMore(RecyclerView recycler) {
        DocumentsAdapter adapter = (DocumentsAdapter) recycler.getAdapter();
        RecyclerView.ViewHolder footer = adapter.createViewHolder(recycler, 3);
        adapter.bindViewHolder(footer, adapter.getItemCount() - 1);
        footer.itemView.performClick();
    }

    /** The presenter, with the pages it asks for noted instead of sent. */
    static class PagesAsked extends DocumentsPresenter {
        /**
         * Created lazily instead of with an initializer: a field initializer runs only after
         * super(...) returns, so it would replace any pages recorded while the superclass
         * constructor ran.
         */
        List<Integer> pages;

        PagesAsked(FeedView view, Intent intent) {
            super(view, intent);
        }

        @Override
        public void loadDocuments(String areaId, int page, int pageSize) {
            if (pages == null) pages = new ArrayList<>();
            pages.add(page);
        }
    }

    /**
     * Returns the real activity and recycler, so the presenter attaches its adapter to the
     * recycler the test then reads.
     */
    static class ListView implements FeedView {
        private final Activity activity;
        private final RecyclerView recycler;

        ListView(Activity activity, RecyclerView recycler) {
            this.activity = activity;
            this.recycler = recycler;
        }

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public RecyclerView getRecyclerView() { return recycler; }
        @Override public void setToolbarTitle(int mode, String s) { }
        @Override public void errorService(HappyException e) { }
        @Override public void openIntent(Intent intent) { }
        @Override public void showContent() { }
        @Override public void showEmptyMessage(String translation) { }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
