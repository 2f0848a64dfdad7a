package strings;

/**
 * Stand-in for the app's hidden-string decoder: it decodes nothing.
 * The program's texts stay hidden; decode(long) returns a placeholder made from the number
 * (the number as sixteen hex digits), so that distinct numbers give distinct strings.
 */
public class StringDecoder {

    public static String decode(long key) {
        // Negative keys keep every bit: -1 gives sixteen f digits.
        return String.format("%016x", key);
    }
}
