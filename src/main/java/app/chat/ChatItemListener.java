/*
 * Actions and updates a chat item presenter handles, called by the view and by ChatHelper.
 */
package app.chat;

import com.valtevel.woworker.beans.MsgChat;

public interface ChatItemListener {

    void onMessageUpdated(MsgChat chat);

    void sendMessage();

    void showMessage(MsgChat chat);

    void openLink();

    void close();

    boolean isRegularMessage();

}
