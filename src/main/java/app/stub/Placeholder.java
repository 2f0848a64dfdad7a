/*
 * Declares an empty class with no members or behaviour.
 */
package app.stub;

public class Placeholder {
}
