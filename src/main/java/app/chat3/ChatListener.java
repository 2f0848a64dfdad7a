package app.chat3;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;

import app.model2.LinkPreview;

/**
 * Callbacks a chat screen registers with ChatManager to receive messages, announcements and
 * connection changes.
 */
public interface ChatListener {

    /**
     * Returning true means the screen shows the message itself, so no app-wide event is sent.
     */
    boolean onChatMessage(MsgChat msgChat, boolean isPending);
    void onMessageAdded(MsgChat msgChat);
    void onMessageDeleted(MsgChat chat);
    String getGroupId();
    void onChatUpdated(MsgChat chat);
    boolean handleAnnouncement(MsgChat msgChat);
    void onConnectionChanged(boolean connected);
    void onChatRemoved(String type);
    void onGroupRemoved(String groupId);
    void showChatMenu(Activity activity, View view, MsgChat msgChat, boolean isSelectionModeActive);
    void showCoworkerDetail(Coworker coworker, View fragmentView);
    Fragment getFragment();
    LinkPreview getGroupChat(String chatId);

}
