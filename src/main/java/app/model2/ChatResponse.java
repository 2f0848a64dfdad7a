/*
 * Gson-mapped chat reply with the message list, a create flag, a create restriction code and a
 * video-call status. Unlike most replies here, it does not extend BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatResponse {

    @SerializedName("messages")
    private ArrayList<MsgChat> messages = new ArrayList<>();

    @SerializedName("create_enabled")
    private int createEnabled = 0;

    @SerializedName("create_restriction")
    private int createRestriction = 0;

    @SerializedName("videocall_status")
    private int videocallStatus = 0;

    public ArrayList<MsgChat> getMessages() {
        // A JSON null for "messages" becomes a stored empty list, so callers never iterate over
        // null.
        if(messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    public int getCreateRestriction() {
        return createRestriction;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    /**
     * Only the exact value 1 counts as enabled, so 0, 2 and -1 all give false.
     */
    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

}
