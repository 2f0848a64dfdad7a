package app.notifications;

import app.model2.NotificationsResponse;
import app.model2.UserSession;

/**
 * Server side of the notification list, implemented by NotificationsPresenter; answers go to the
 * LevelListener set here.
 */
public interface MeetingRoomApi {

    /**
     * Marks every notification as read.
     */
    void markAllRead(int type);

    /**
     * Marks the notifications with these ids as read.
     */
    void markRead(String[] ids, boolean selectAll, int type);

    /**
     * Returns the cached list of this type (null without a session) and asks the server for a
     * fresh one.
     */
    NotificationsResponse loadNotifications(int type);

    /**
     * Sends whether the notification with this id was accepted, for the list of this type.
     */
    void sendInfo(String id, boolean isAccepted, int type);

    void saveResponse(String responseString);

    /**
     * Answers to every call above go to this listener, so it must be set before the first load.
     */
    void setListener(LevelListener view);

    UserSession getUserData();
}
