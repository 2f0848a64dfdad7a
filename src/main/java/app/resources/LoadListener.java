/*
 * Two callbacks marking the start and end of a load.
 */
package app.resources;

public interface LoadListener {
    void onLoadStarted();

    void onLoadFinished();
}
