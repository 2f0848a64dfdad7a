/*
 * Process-wide key-to-object store held in one static HashMap shared by every caller without
 * synchronization; entries stay until clear runs.
 */
package app.cache;

import java.util.HashMap;

public class AppCache {

    private static final HashMap<String, Object> entries = new HashMap<>();

    public static void put(String key, Object object) {
        entries.put(key, object);
    }

    public static void clear() {
        entries.clear();
    }

    public static Object get(String key) {
        return entries.get(key);
    }

    /**
     * Falls back to the default both when the key is absent and when it is stored with a null
     * value.
     */
    public static Object getOrDefault(String key, Object defaultObject) {
        Object retrieved = entries.get(key);
        if (retrieved == null) {
            return defaultObject;
        }
        return retrieved;
    }

}
