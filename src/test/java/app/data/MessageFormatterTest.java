package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * Storage keys: the same call always gives the same key, and another method or other arguments
 * never give the same key, even when the arguments contain the separator.
 */
public class MessageFormatterTest {

    @Test
    public void keysAreStableAndDistinctPerMethodAndArgument() {
        // A string id and the same number give one key.
        assertEquals(MessageFormatter.formatPrefix21("7"), MessageFormatter.formatPrefix21(7));
        assertNotEquals(MessageFormatter.formatPrefix21("7"), MessageFormatter.formatPrefix21("8"));
        assertNotEquals(MessageFormatter.formatPrefix21("7"), MessageFormatter.formatPrefix22("7"));
        // A separator inside an argument cannot shift the split between arguments.
        assertNotEquals(MessageFormatter.formatPair("a_b", "c"), MessageFormatter.formatPair("a", "b_c"));
        // Nor can an escape character placed before it.
        assertNotEquals(MessageFormatter.formatPair("a\\", "_b"), MessageFormatter.formatPair("a\\_", "b"));
        assertNotEquals(MessageFormatter.constantText1(), MessageFormatter.constantText10());
    }
}
