/*
 * Feature flag holder whose isEnabled check always returns true.
 */
package app.flags;

public class FeatureFlags {

    public FeatureFlags() {
    }

    public boolean isEnabled() {
        return true;
    }
}
