/*
 * Callback receiving the chosen filter object and overlay visibility changes.
 */
package app.filter;

public interface FilterListener {

    void onSelected(Object option);
    void onOverlayChanged(boolean visible);

}
