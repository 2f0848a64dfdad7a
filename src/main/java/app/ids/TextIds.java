/*
 * Two fixed integer constants, grouped under text names and referenced by name.
 */
package app.ids;

public final class TextIds {
    public static final int titleTextId    = 2131231030;
    public static final int subtitleTextId = 2131231031;
}
