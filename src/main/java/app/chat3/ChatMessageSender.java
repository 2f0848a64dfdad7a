/*
 * Sends pending chat messages to the server one at a time. sendNextPending takes the head of the
 * stored queue, and sendChat posts it through FormRequest, or through DispatchRequest for a
 * message marked for removal. onPrimaryAction then removes that message, saves the queue and sends
 * the next one, until the queue is empty. A failed send leaves the message at the head, and
 * nothing more is sent until sendNextPending is called again.
 */
package app.chat3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;

import strings.StringDecoder;
import app.data.ChatMessageList;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.requests.DispatchRequest;
import app.requests.FormRequest;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

public class ChatMessageSender implements FormRequest.FormPrimaryCallback {

    private final Activity activity;
    private final ChatMessageList chatQueue;
    private final EncryptedKeyValueDb chatStore;
    private final UserSession userInfo;

    public ChatMessageSender(Activity activity, UserSession userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.chatStore = EncryptedKeyValueDb.getInstance(activity);
        // The queue is read from the store once here and changed in memory; enqueueChat writes it
        // back after each removal.
        this.chatQueue = chatStore.getChatMessages();

    }

    /**
     * Removes the given message from the queue and saves what is left.
     */
    private void enqueueChat(MsgChat msgChat) {
        chatQueue.removeMessage(msgChat);
        chatStore.saveChatMessages(chatQueue);
    }

    @Override
    public void onPrimaryAction(Bundle bundle) {
        // The bundle carries the message that was sent; without it the chain stops here.
        Serializable serializable = bundle.getSerializable(StringDecoder.decode(1689806052945481022L));
        if (null != serializable) {
            MsgChat msgChat = (MsgChat) serializable;
            enqueueChat(msgChat);
            sendNextPending();
        }
    }

    public void sendNextPending() {
        // The new thread only posts work to the UI thread, where the queue is read; the head is
        // sent but stays queued until onPrimaryAction removes it.
        Thread thread = new Thread() {
            @Override
            public void run() {
                ChatMessageSender.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (chatQueue.getMessages().size() > 0) {
                            sendChat(chatQueue.getMessages().get(0));
                        }
                    }
                });
            }
        };
        thread.start();
    }

    public void sendChat(MsgChat msgChat) {
        // An empty audio duration becomes "0" and "45" stays 45; a non-numeric value throws
        // NumberFormatException before any request is made.
        int duration = 0;
        if (!TextUtils.isEmpty(msgChat.getAudioDuration()))
            duration = Integer.parseInt(msgChat.getAudioDuration());

        boolean isDeleted = msgChat.getPendingRemove();
        msgChat.setAudioDuration(String.valueOf(duration));
        // Deleted is 1 when removal is pending, otherwise 0; the same flag picks the request type
        // below.
        msgChat.setDeleted(isDeleted ? 1 : 0);
        String body = RequestBodyBuilder.buildChatBodyH1(userInfo.getSessionId(), msgChat, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        Bundle requestData = new Bundle();
        requestData.putSerializable(StringDecoder.decode(1689806091600186686L), msgChat);
        if (!isDeleted) {
            FormRequest.dispatchRequest(body, requestData, true, this);
        } else {
            DispatchRequest.dispatchRequest(body, requestData, true, this);
        }
    }

    /**
     * Nothing happens on failure: the message stays at the head and is resent only by the next
     * sendNextPending call.
     */
    @Override
    public void failureCall(HappyException exception) {

    }



    @Override
    public void onPrimaryAltAction(Bundle result) {

    }
}
