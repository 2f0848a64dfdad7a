/*
 * Counts unread notifications as the unread list's size minus an already-read count given as a
 * decimal string, keeping the last result for getCount.
 */
package app.alerts;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Notification;

import app.model2.NotificationsResponse;
import strings.StringDecoder;

import java.util.ArrayList;

public class NotificationCounter {
    /**
     * Kept from the last hasUnread call with a non-null list; it may go negative.
     */
    private int count = 0;

    public boolean hasUnreadResponse(NotificationsResponse response, String markAsRead) {
        if (response != null) {
            return hasUnread(response.getUnread(), markAsRead);
        }
        return false;
    }

    public boolean hasUnread(ArrayList<Notification> items, String markAsRead) {
        if (TextUtils.isEmpty(markAsRead)) {
            // An empty read count is replaced by a fixed decoded string before parsing; a
            // non-numeric value makes parseInt throw NumberFormatException.
            markAsRead = StringDecoder.decode(1689908307526864190L);
        }

        if (items != null) {
            count = items.size();
            if (!TextUtils.isEmpty(markAsRead)) {
                // Example: 5 items with "2" gives 3 and returns true; 2 items with "5" gives -3
                // and returns false.
                count -= Integer.parseInt(markAsRead);
            }

            return count > 0;
        }

        return false;
    }

    public int getCount() {
        // Negative counts are reported as 0, so the -3 above reads as 0.
        if (count < 0) {
            return 0;
        }
        return count;
    }
}
