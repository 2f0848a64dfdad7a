/*
 * Keeps chat messages in one list that Gson writes under the "messages" name; add and remove
 * change that list in place, and getMessages returns the list itself rather than a copy.
 */
package app.data;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ChatMessageList {


    @SerializedName("messages")
    private ArrayList<MsgChat> messages = new ArrayList();

    public void addMessage(MsgChat m) {
        messages.add(m);
    }

    public ArrayList<MsgChat> getMessages() {
        return messages;
    }

    public void removeMessage(MsgChat m) {
        messages.remove(m);
    }

}
