package filters;

/**
 * Holder of the answer callback the post detail screen uses when it asks the user whether to
 * apply a filter (mute an author): the answer is handed on as a boolean.
 */
public final class FilterPanel {

    /**
     * Never instantiated; the class only holds the Filter interface.
     */
    private FilterPanel() {
    }

    public interface Filter {
        void onAnswer(boolean value);
    }
}
