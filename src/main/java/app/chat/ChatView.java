/*
 * Display of one chat item: the presenter reads typed text and context from it and pushes user
 * info, text, image, unread state and navigation to it.
 */
package app.chat;

import android.content.Context;

public interface ChatView {

    Context getContext();

    String getMessageText();

    void setImage(String image);

    void setUserInfo(String image, String name);

    void setMessageText(String message);

    void setUnread(boolean isUnread);

    void showAnnouncementBadge();

    void notifyNewMessage();

    void openMeetingRoom(String url, String areaId, String messageId);

    void close();

}
