package notifications;

import java.util.ArrayList;

/**
 * The screens that show notification counters, while they are started.
 */
public class NotificationObservers {

    /**
     * Static, so a registered screen stays referenced until it is unregistered.
     */
    private static final ArrayList<NotificationObserver> observers = new ArrayList<>();

    public static void register(NotificationObserver observer) {
        // Registering twice keeps one entry, so each observer is called once per notification.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregister(NotificationObserver observer) {
        observers.remove(observer);
    }

    /** The stored notifications changed: each observer re-reads them. */
    public static void notifyChanged() {
        // Iterates over a copy, so an observer may unregister itself while it is being notified.
        for (NotificationObserver observer : new ArrayList<>(observers)) {
            observer.onNotificationsChanged();
        }
    }

    /** A new notification arrived: each observer reloads the notifications. */
    public static void notifyNewNotification() {
        for (NotificationObserver observer : new ArrayList<>(observers)) {
            observer.refreshAreas();
        }
    }
}
