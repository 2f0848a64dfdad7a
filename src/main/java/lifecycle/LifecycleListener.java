/*
 * Callbacks fired by ListenerRegistry on pause and when notifications change.
 */
package lifecycle;

public interface LifecycleListener {
    void onNotificationsChanged();

    void onPause2();
}
