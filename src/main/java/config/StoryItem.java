/*
 * Lazily creates one holder per process that owns a single ConfigInfo, shared by every caller.
 */
package config;

import android.content.Context;

/**
 * Process-wide holder of the app configuration (ConfigInfo).
 */
public class StoryItem {

    private static StoryItem instance;

    /**
     * Made once with the holder, so every caller reads and listens to the same configuration.
     */
    private final ConfigInfo config = new ConfigInfo();

    private StoryItem() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized StoryItem getInstance(Context context) {
        if (instance == null) {
            instance = new StoryItem();
        }
        return instance;
    }

    public ConfigInfo getConfig() {
        return config;
    }
}
