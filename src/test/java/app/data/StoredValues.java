package app.data;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * EncryptedKeyValueDb's values in memory, for the tests that name this shadow: its SQL and
 * database asset name are hidden strings, which can't run here. A test empties them with reset.
 */
@Implements(EncryptedKeyValueDb.class)
public class StoredValues {
    /**
     * The map is static, so one instance's writes are seen by every other instance and outlive a
     * test until reset.
     */
    private static final Map<String, String> values = new HashMap<>();

    @Implementation
    protected void putValue(String key, String value) {
        values.put(key, value);
    }

    @Implementation
    protected String readValue(String key) {
        // A key that was never stored reads as null.
        return values.get(key);
    }

    @Implementation
    protected void deleteEntry(String key) {
        values.remove(key);
    }

    public static void reset() {
        values.clear();
    }
}
