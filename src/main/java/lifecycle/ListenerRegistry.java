/*
 * Static, process-wide registry that broadcasts pause and notification-change events to listeners
 * in registration order.
 */
package lifecycle;

import java.util.ArrayList;

public class ListenerRegistry {
    /**
     * Listeners stay referenced here until unregister is called.
     */
    private static final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public static void register(LifecycleListener listener) {
        // The contains check uses equals, so each listener is called once per broadcast.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public static void pauseAll() {
        for (LifecycleListener l : listeners) l.onPause2();
    }

    public static void notifyNotificationsChanged() {
        for (LifecycleListener l : listeners) l.onNotificationsChanged();
    }
}
