package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reading back a stored value goes through decrypt: text that is not ciphertext of the store's
 * key comes back unchanged (so rows written while the cipher was unavailable stay readable), and
 * an empty value reads as null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptedKeyValueDbTest {

    @Test
    public void decryptKeepsPlainTextAndMapsEmptyToNull() {
        EncryptedKeyValueDb db = EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("{\"id\":\"42\"}", db.decrypt("{\"id\":\"42\"}"));
        assertEquals("c2Vzc2lvbg==", db.decrypt("c2Vzc2lvbg=="));
        assertNull(db.decrypt(""));
        assertNull(db.decrypt(null));
    }
}
