package app.request;

/**
 * Single-method contract for anything that can reload its content on demand.
 */
public interface Refreshable {
    void refresh();
}
