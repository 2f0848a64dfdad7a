package app.ui.base;

/**
 * Immutable group of three strings, such as the parts of a date.
 */
public class TripleValue {
    private final String first;
    private final String second;
    private final String third;

    /**
     * Values are kept as given, nulls included. There are no setters, so they never change after
     * construction.
     */
    public TripleValue(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
