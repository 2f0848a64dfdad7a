/*
 * Four fixed integer constants, grouped under layout names so callers use names instead of
 * literals.
 */
package app.ids;

public final class LayoutIds {
    public static final int layoutRowId    = 2131493338;
    public static final int layoutHeaderId = 2131493339;
    public static final int layoutFooterId = 2131493340;
    public static final int layoutEmptyId  = 2131493341;
}
