/*
 * Two fixed integer constants, grouped under color names and referenced by name.
 */
package app.ids;

public final class ColorIds {
    public static final int colorPrimaryId   = 2131099770;
    public static final int colorSecondaryId = 2131099774;
}
