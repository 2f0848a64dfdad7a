/*
 * Three fixed integer constants, grouped under string names for lookup by name.
 */
package app.ids;

public final class StringIds {
    public static final int stringTitleId = 2131296991;
    public static final int stringHintId  = 2131297880;
    public static final int stringErrorId = 2131297922;
}
