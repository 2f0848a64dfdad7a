/*
 * Contract for the helper a chat presenter uses to send messages, read the session and build
 * links.
 */
package app.chat;

import com.valtevel.woworker.beans.MsgChat;

import app.model2.UserSession;

public interface ChatHelperApi {

    void setListener(ChatItemListener listener);

    void sendMessage(MsgChat chat);

    UserSession getUserData();

    String buildLink(String chatId, String roomId);

}
