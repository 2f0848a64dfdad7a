package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import strings.StringDecoder;

/**
 * Robolectric has no Android keystore, so the encrypted file cannot be opened: every read falls
 * back to its default, writes are dropped, and a legacy value is left where it is (the move to
 * the encrypted file needs that file).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurePrefsTest {

    @Test
    public void withoutKeystoreReadsFallBackAndLegacyStays() {
        Context context = RuntimeEnvironment.getApplication();
        // The legacy file under its decoded name, written directly so a move into the encrypted
        // file would have a value to take.
        SharedPreferences legacy = context.getSharedPreferences(
            StringDecoder.decode(1689130540489166142L), Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is in place before SecurePrefs reads.
        legacy.edit().putBoolean("intro_seen", true).commit();

        SecurePrefs.putString(context, "token", "abc");
        SecurePrefs.putInt(context, "count", 3);

        // The result is the decoded default rather than "abc", because the write was dropped.
        assertEquals(StringDecoder.decode(1689130750942563646L), SecurePrefs.getString(context, "token"));
        assertEquals(0, SecurePrefs.getInt(context, "count"));
        // The legacy file holds true but the read gives false: the value was not moved, and the
        // default comes back.
        assertFalse(SecurePrefs.getBoolean(context, "intro_seen"));
        assertTrue(legacy.getBoolean("intro_seen", false));
        // A null context gives the default without touching storage.
        assertFalse(SecurePrefs.getBoolean(null, "intro_seen"));
    }
}
