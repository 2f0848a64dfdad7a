package config;

import java.util.ArrayList;
import java.util.List;

/**
 * Current state of the app configuration and the features it allows; listeners hear each change.
 */
public class ConfigInfo {

    /** Told the new configuration after every change. */
    public interface Listener {
        void onConfigChanged(ConfigInfo config);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private int state;
    private int allowed;

    public int getState() {
        return state;
    }

    /** True when the feature with this number (a bit of the allowed mask) is allowed. */
    public boolean isAllowed(int feature) {
        // feature must be 0 to 31. Java masks the shift count, so feature 3 tests the value 8, and
        // 33 tests the same bit as 1.
        return (allowed & (1 << feature)) != 0;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
