/*
 * Provides a single instance method that always returns the integer 6.
 */
package app.constants;

public class Constants {
    public int value() { return 6; }
}
