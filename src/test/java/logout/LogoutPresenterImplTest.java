/*
 * Checks under Robolectric, with Spanish test translations, that
 * LogoutPresenterImpl.showBiometricLogout drives a recording LogoutView in a fixed order. The fake
 * view logs each call name into a shared list and keeps the title and message given to
 * showMessage, so the test checks both the call order and what was shown.
 */
package logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.TestTranslations;

/**
 * Biometric lock: with no stored user the lock screen gets the app's locked title and an
 * empty message, stops loading, and only then offers the biometric prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogoutPresenterImplTest {

    @Test
    public void lockScreenIsFilledBeforeThePromptIsOffered() throws Exception {
        TestTranslations.useSpanish();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Index 0 holds the title and index 1 the message from the last showMessage call.
        String[] shown = new String[2];
        LogoutView view = new LogoutView() {
            @Override public void hideLoading() { calls.add("hideLoading"); }
            @Override public void showBiometricPrompt() { calls.add("prompt"); }
            @Override public Activity getActivity() { return activity; }
            @Override public void showMessage(String title, String message) {
                calls.add("message");
                shown[0] = title;
                shown[1] = message;
            }
        };

        new LogoutPresenterImpl(view).showBiometricLogout();

        // Exactly three calls, so an extra or repeated view call fails here before the order is
        // checked.
        assertEquals(3, calls.size());
        assertEquals("message", calls.get(0));
        assertEquals("hideLoading", calls.get(1));
        assertEquals("prompt", calls.get(2));
        // The title must start with the app name and a space, and what follows is not checked.
        assertTrue(shown[0].startsWith(activity.getString(com.ecoveritas.veritaspeople.R.string.app_name) + " "));
        assertEquals("", shown[1]);
    }
}
