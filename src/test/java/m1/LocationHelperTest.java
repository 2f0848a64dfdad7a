package m1;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unlock with biometrics: the lock screen builds the prompt and sets its listener, and that
 * asks androidx.biometric for the fingerprint (its prompt fragment is added to the screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationHelperTest {

    @Test
    public void settingTheListenerAsksForTheFingerprint() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Setting the listener on the built helper is the step that asks for the fingerprint;
        // building it alone is not.
        new LocationHelper.Builder(screen).setTitle("App").setMessage("Locked").setPositiveButton("Unlock")
                .setNegativeButton("Cancel").build().setListener(new LocationHelperListener() {
                    @Override public void onConfirm() { }
                    @Override public void onRetry() { }
                });

        // This tag is the one androidx.biometric gives its prompt fragment, so finding it shows
        // the prompt was requested.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
    }
}
