/*
 * Splits notifications into read and unread lists and carries unread counts for notifications and
 * for chat messages. The list getters replace a JSON null with an empty list stored in the field,
 * so repeated calls return the same list. Both counts stay 0 when their keys are absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Notification;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class NotificationsResponse extends BaseResponse {

    @SerializedName("read")
    private ArrayList<Notification> read = new ArrayList<>();

    @SerializedName("unread")
    private ArrayList<Notification> unread = new ArrayList<>();

    @SerializedName("total_unread")
    private int totalUnread = 0;

    @SerializedName("total_unread_chat_messages")
    private int totalUnreadChatMessages = 0;

    public ArrayList<Notification> getRead() {
        if (read == null) {
            read = new ArrayList<>();
        }
        return read;
    }

    public ArrayList<Notification> getUnread() {
        if (unread == null) {
            unread = new ArrayList<>();
        }
        return unread;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getTotalUnreadChatMessages() {
        return totalUnreadChatMessages;
    }
}
