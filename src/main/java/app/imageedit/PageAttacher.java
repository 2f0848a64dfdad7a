/*
 * Receives the PageCallbacks a page uses to load, undo, rotate and save.
 */
package app.imageedit;

public interface PageAttacher {
    void setPageCallbacks(PageCallbacks callbacks);
}
