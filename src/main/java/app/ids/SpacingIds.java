/*
 * Four fixed integer constants, grouped under icon and margin names for lookup by name.
 */
package app.ids;

public final class SpacingIds {
    public static final int iconStartId   = 2131165344;
    public static final int iconEndId     = 2131165345;
    public static final int marginStartId = 2131165641;
    public static final int marginEndId   = 2131165642;
}
