/*
 * Holds a string key and an untyped value, both set once in the constructor and with no setters.
 */
package app.util.pair;

public class Pair {
    private String key;
    private Object value;

    public Pair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
