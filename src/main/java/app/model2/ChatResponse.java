package app.model2;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

/**
 * Chat messages with their create and videocall flags. This class does not extend BaseResponse.
 */
public class ChatResponse {

    @s9.c_2("messages")
    private ArrayList<MsgChat> messages = new ArrayList<>();

    @s9.c_2("create_enabled")
    private int createEnabled = 0;

    @s9.c_2("create_restriction")
    private int createRestriction = 0;

    @s9.c_2("videocall_status")
    private int videocallStatus = 0;

    public ArrayList<MsgChat> getMessages() {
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
     * Only the value 1 enables creating; any other value disables it.
     */
    public boolean isCreateEnabled() {
        return createEnabled == 1;
    }

}
