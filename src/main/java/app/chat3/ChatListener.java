/*
 * Callbacks through which ChatManager hands chat traffic and connection state to screens. In
 * ChatManager, onMessageUpdated receives type 0 messages and onMessageReceived type 3 ones, each
 * returning whether it claimed the message. onAreaMessage receives area-topic messages, setOffline
 * receives the connected flag, and getGroupId is matched against incoming area ids.
 */
package app.chat3;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;

import app.model2.LinkPreview;

public interface ChatListener {

    boolean onMessageUpdated(MsgChat msgChat, boolean isPending);
    void onAreaMessage(MsgChat msgChat);
    void resendMessage(MsgChat chat);
    String getGroupId();
    void scrollToMessage(MsgChat chat);
    boolean onMessageReceived(MsgChat msgChat);
    void setOffline(boolean connected);
    void downloadDocument(String url);
    void openDownload(String download);
    void showMessageOptions(Activity activity, View view, MsgChat msgChat, boolean granted);
    void onUserClick(Coworker coworker, View fragmentView);
    Fragment getFragment();
    LinkPreview getLinkPreview(String chatId);

}
