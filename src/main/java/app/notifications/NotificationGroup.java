/*
 * A run of notifications shown together. It starts with exactly one notification, and tryAdd
 * appends another only when an equal notification (by Notification.equals) is already in the list.
 * getIds returns all their ids in insertion order.
 */
package app.notifications;

import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

public class NotificationGroup {

    private final ArrayList<Notification> notifications = new ArrayList<>();


    public NotificationGroup(Notification notification) {
        notifications.add(notification);
    }

    public boolean tryAdd(Notification nuevaNotificacion) {
        boolean vale = true;
        // A notification not equal to any member is rejected, and the caller then starts a new
        // group for it.
        if (notifications.contains(nuevaNotificacion)) {
            vale = true;
            notifications.add(nuevaNotificacion);
        } else {
            vale = false;
        }
        return vale;
    }

    public String[] getIds() {
        String ids[] = new String[notifications.size()];
        for (int i = 0; i < notifications.size(); i++) {
            Notification n = notifications.get(i);
            ids[i] = n.getId();
        }
        return ids;
    }

    /**
     * The list never shrinks and starts with one entry, so the size check always passes and this
     * returns the first notification added.
     */
    public Notification getFirst() {
        Notification vale = null;

        if (notifications.size() > 0) {
            vale = notifications.get(0);
        }

        return vale;
    }

    /**
     * This is at least 0, because the constructor always adds one entry.
     */
    public int getLastIndex() {
        return notifications.size() - 1;
    }

}
