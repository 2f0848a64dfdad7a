/*
 * Three no-argument callbacks a view's owner implements: onRefresh, onAccept and onDismiss.
 */
package app.feed3;

public interface ViewCallbacks {
    void onRefresh();

    void onAccept();

    void onDismiss();
}
