/*
 * Turns chat actions into server requests for the current user session. sendMessage and buildLink
 * each read the session from UserSession and, when one exists, combine its session id with the app
 * version code and the stored session from AppUtils through RequestBodyBuilder. Sent messages go
 * out through FormRequest with this object as the callback, and either secondary callback closes
 * the registered ChatItemListener, so setListener must be called first for a send to close
 * anything.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.requests.FormRequest;

import static strings.StringDecoder.decode;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import app.data.EncryptedKeyValueDb;

public class ChatHelper implements ChatHelperApi, FormRequest.FormSecondaryCallback {

    private final Context context;

    private final EncryptedKeyValueDb store;

    private ChatItemListener listener;

    public ChatHelper(Context context) {
        this.context = context;
        store = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void sendMessage(MsgChat chat) {
        // With no session the method returns without building or dispatching anything.
        UserSession user = getUserData();
        if(user != null) {
            String data = RequestBodyBuilder.buildChatBodyH1(
                    user.getSessionId(),
                    chat,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            Bundle args = new Bundle();
            // A deleted message is also put in the bundle under a second key, so in that case the
            // callback arguments carry it twice.
            if(chat.isDeleted()) {
                args.putSerializable(decode(1689501131742301502L), chat);
            }
            args.putSerializable(decode(1689501093087595838L), chat);
            FormRequest.dispatchRequest(data, args, false, this);
        }
    }

    @Override
    public void onSecondaryAction(Bundle args) {
        // listener stays null until setListener is called, and until then both secondary callbacks
        // do nothing.
        if(listener != null) {
            listener.close();
        }
    }

    @Override
    public void onSecondaryAltAction(Bundle args) {
        if(listener != null) {
            listener.close();
        }
    }

    @Override
    public void failureCall(HappyException error) {

    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public String buildLink(String chatId, String roomId) {
        String url = decode(1689501037253020990L);
        UserSession user = getUserData();

        if(user != null) {
            url = RequestBodyBuilder.buildFourFieldBodyQ1(
                    user.getSessionId(),
                    chatId,
                    roomId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
        }

        return url;
    }

    @Override
    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }
}
