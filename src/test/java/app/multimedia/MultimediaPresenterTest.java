/*
 * Drives MultimediaPresenter through a fake screen that records what the presenter pushes to it:
 * the pager position and page count, the bottom bar's visibility and any message. Each test builds
 * launch extras, then calls restoreState before init, because init works from what restoreState
 * stored. The extras helper always supplies the same three media items, starting page 1 and a true
 * comment view flag, so tests vary only the message and the download flag. Assertions read back
 * either the fake's recorded fields or the presenter's own getters.
 */
package app.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valtevel.woworker.beans.Multimedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An area's media in full screen: the gallery shows the media it was handed, starting at the
 * given page, with the message only when there is one; downloads are allowed unless disabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultimediaPresenterTest {

    /**
     * Each recorded field stays null until the presenter calls the matching method, so a null
     * after init means that call never happened.
     */
    private static class FakeScreen implements MultimediaScreen {
        /**
         * A real activity, built and set up by Robolectric, backs both getFragmentActivity and
         * getContext.
         */
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String message;
        Integer position;
        Integer count;
        Boolean bottomVisible;

        @Override public FragmentActivity getFragmentActivity() { return activity; }
        @Override public void showMessage(String message) { this.message = message; }
        /**
         * Only the position and count are kept; the adapter itself is not inspected.
         */
        @Override public void setupPager(MultimediaPagerAdapter adapter, int position, int count) {
            this.position = position;
            this.count = count;
        }
        @Override public Context getContext() { return activity; }
        @Override public void setBottomVisible(boolean visible) { bottomVisible = visible; }
        @Override public void notifyPrevious() { }
        @Override public void notifyNext() { }
        @Override public void openEditor() { }
        @Override public void onFileSaved(Uri uri) { }
        @Override public void onRefresh() { }
        @Override public void onDismiss() { }
    }

    /**
     * Only the URL is set, which is all getUrls needs to report the item.
     */
    private static Multimedia media(String url) {
        Multimedia multimedia = new Multimedia();
        multimedia.setUrl(url);
        return multimedia;
    }

    /**
     * downloadDisabled is an int, not a boolean: the tests pass 0 to allow downloads and 1 to
     * block them.
     */
    private static Bundle extras(String message, int downloadDisabled) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_MULTIMEDIA", new ArrayList<>(Arrays.asList(
                media("https://host/a.jpg"), media("https://host/b.mp4"), media("https://host/c.png"))));
        bundle.putInt("KEY_POSITION", 1);
        // Always true here; the first test then expects the bottom bar to be shown.
        bundle.putBoolean("KEY_COMMENTVIEW", true);
        bundle.putString("message", message);
        bundle.putInt("isDownloadDisabled", downloadDisabled);
        return bundle;
    }

    @Test
    public void showsTheGivenMediaFromTheGivenPage() {
        FakeScreen screen = new FakeScreen();
        MultimediaPresenter presenter = new MultimediaPresenter(screen);

        // An empty message string goes in, and the test expects showMessage never to be called, so
        // an empty message counts as none.
        presenter.restoreState(extras("", 0));
        presenter.init();

        assertEquals(Arrays.asList("https://host/a.jpg", "https://host/b.mp4", "https://host/c.png"), presenter.getUrls());
        // Position 1 is the KEY_POSITION value, the second item (b.mp4); count 3 is the size of
        // the list from extras.
        assertEquals(Integer.valueOf(1), screen.position);
        assertEquals(Integer.valueOf(3), screen.count);
        assertTrue(screen.bottomVisible);
        assertNull(screen.message);
        assertTrue(presenter.isDownloadEnabled());
    }

    @Test
    public void opensWithoutAMessage() {
        FakeScreen screen = new FakeScreen();
        MultimediaPresenter presenter = new MultimediaPresenter(screen);
        Bundle bundle = extras("", 0);
        // Dropping the key outright, unlike the empty string in the first test, checks that a
        // missing message also shows nothing and still lets the pager be set up.
        bundle.remove("message");

        presenter.restoreState(bundle);
        presenter.init();

        assertNull(screen.message);
        assertEquals(Integer.valueOf(3), screen.count);
    }

    @Test
    public void showsTheMessageAndBlocksDownloadsWhenAsked() {
        FakeScreen screen = new FakeScreen();
        MultimediaPresenter presenter = new MultimediaPresenter(screen);

        // A non-empty message together with flag 1: the text must reach the screen unchanged and
        // downloads must be refused.
        presenter.restoreState(extras("Read only", 1));
        presenter.init();

        assertEquals("Read only", screen.message);
        assertFalse(presenter.isDownloadEnabled());
    }
}
