package app.listeners;

/**
 * Kinds of event ListenerRegistry hands to its ResultListeners.
 */
public enum EventType2 {
    /**
     * values() and ordinal() follow this declaration order; keep it if either is stored.
     */
    NEW_MESSAGE,
    USER_INFO,
    FEED_CHANGED,
    MEETING_ROOMS_CHANGED,
    CHAT_MESSAGE,
    MEETING_INVITATION,
    WORKING_HOURS_DIALOG,
    WORKING_HOURS_CLOSED,
    SESSION_REFRESHED,
    USER_UPDATED,
    HOME_REFRESH,
    HOME_BLOCKED,
    HOME_PAUSED,
    DATA_LOADED,
    NOTIFICATION_RECEIVED,
    WALL
}
