/*
 * Fixed integer drawable resource identifiers held as compile-time constants.
 */
package app.ui.player;

public final class DrawableIds {
    public static final int roundIconResId = 2131231028;

    public static final int badgeResId = 2131231320;
}
