package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import app.prefs.SecurePrefs;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * J01, start: once the server's mode check passes, a stored session goes straight to the main
 * route; without one the splash shows its progress while the stored data is migrated and only
 * then routes on. A blocking mode stops the flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashPresenterTest {

    private static class Screen implements SplashView {
        final List<String> calls = new ArrayList<>();
        boolean blocking;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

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

    private void storedSessionFlag(boolean value) {
        SecurePrefs.putBoolean(screen.activity.getApplicationContext(), StringDecoder.decode(1689930061536218430L), value);
    }

    @Test
    public void storedSessionRoutesToMainAtOnce() {
        storedSessionFlag(true);
        SplashPresenter presenter = new SplashPresenter(screen);

        presenter.notifyError(new ModeInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(screen.calls.contains("main"));
        assertFalse(screen.calls.contains("progress"));
    }

    @Test
    public void withoutStoredSessionTheMigrationRunsBeforeRouting() throws Exception {
        storedSessionFlag(false);
        SplashPresenter presenter = new SplashPresenter(screen);

        presenter.notifyError(new ModeInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("progress", screen.calls.get(1));

        // the copy runs on the thread pool and reports on the main thread
        for (int i = 0; i < 50 && !screen.calls.contains("main"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("user", screen.calls.get(screen.calls.size() - 2));
        assertEquals("main", screen.calls.get(screen.calls.size() - 1));
    }

    @Test
    public void blockingModeStopsTheFlow() {
        storedSessionFlag(true);
        screen.blocking = true;
        SplashPresenter presenter = new SplashPresenter(screen);

        presenter.notifyError(new ModeInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, screen.calls.size());
    }
}
