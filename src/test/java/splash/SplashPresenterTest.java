package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model2.ModeInfo;
import app.model2.UserSession;
import network.LocalAnswers;

/**
 * Start: once the server's mode check passes and no session is stored, the splash shows its
 * progress while the stored data is migrated (routing waits for it); a blocking mode stops the
 * flow before any of that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashPresenterTest {

    /**
     * Calls are recorded by name in order; the assertions check positions and counts, so the order
     * matters.
     */
    private static class Screen implements SplashView {
        final List<String> calls = new ArrayList<>();
        boolean blocking;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        /**
         * The return value decides whether the flow stops after the mode check: true stops it.
         */
        @Override public boolean showError(int mode, String message) { calls.add("error"); return blocking; }
        @Override public void showLoading() { calls.add("loading"); }
        @Override public void showProgress() { calls.add("progress"); }
        @Override public void hideProgress() { calls.add("hideProgress"); }
        @Override public void goToMain() { calls.add("main"); }
        @Override public void showUserData(UserSession session) { calls.add("user"); }
        @Override public void onProgress(int progress) { }
        @Override public boolean isActive() { return true; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final Screen screen = new Screen();

    @Before
    public void noServer() {
        LocalAnswers.refuse();
    }

    @After
    public void reset() {
        LocalAnswers.reset();
    }

    @Test
    public void withoutStoredSessionTheSplashShowsProgressWhileMigrating() {
        // (Robolectric has no keystore, so the stored-session flag always reads false here; the
        // migration itself stops on the database asset looked up by a hidden name.)
        SplashPresenter presenter = new SplashPresenter(screen);

        // A default ModeInfo goes through the mode check first. "progress" must be the second
        // call, right after that check.
        presenter.notifyError(new ModeInfo());
        // Idling for a second lets posted and delayed main-thread work run. If "main" is still
        // absent afterwards, routing is waiting for the migration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("progress", screen.calls.get(1));
        assertFalse(screen.calls.contains("main"));
    }

    @Test
    public void blockingModeStopsTheFlow() {
        screen.blocking = true;
        SplashPresenter presenter = new SplashPresenter(screen);

        presenter.notifyError(new ModeInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A blocking mode leaves only the showError call; nothing after it runs.
        assertEquals(1, screen.calls.size());
    }
}
