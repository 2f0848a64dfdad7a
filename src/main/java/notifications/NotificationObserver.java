package notifications;

/**
 * A screen that shows notification counters: it re-reads the stored notifications when they
 * change, and reloads them from the server when a new notification arrives.
 */
public interface NotificationObserver {

    void onNotificationsChanged();

    /**
     * Called when a new notification arrives, not when stored ones change.
     */
    void refreshAreas();
}
