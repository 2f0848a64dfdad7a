/*
 * Sends a chat action to the server and reports progress and results to an attached
 * ChatActionView. sendAction builds the request body from the current session and starts
 * ViewRequest.fetch with this class as the callback. onViewLoaded or failureCall then report back
 * through the view, which must first be set by attachView or the results are dropped.
 */
package chatoptions;

import android.content.Context;
import android.os.Bundle;

import app.api2.ViewRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CoworkersResponse;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import strings.StringDecoder;

public class ChatActionRepository implements ChatActionSource, ViewRequest.ViewCallback {

    private final Context context;
    private final EncryptedKeyValueDb sessionStore;
    private ChatActionView view;

    public ChatActionRepository(Context context) {
        this.context = context;
        this.sessionStore = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void sendAction(String id, int action, ChatOptionType type) {
        // Without a UserSession nothing is sent, and the view gets neither a message nor a
        // finishLoading call.
        UserSession session = UserSession.getInstance(context);
        if (session != null) {
            String versionCode = AppUtils.getVersionCode(context);
            String session_id = AppUtils.getStoredSession(context);
            String postData = RequestBodyBuilder.buildIntFieldBody(session.getSessionId(), id, action, versionCode, session_id);
            if (view != null) {
                // Shown before the request starts; in the popup view this turns on blocking
                // progress, which finishLoading later hides.
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689487160213687614L)));
            }
            Bundle data = new Bundle();
            // The option type travels with the request so that the result can be matched to its
            // item.
            data.putSerializable(StringDecoder.decode(1689487125853949246L), type);
            ViewRequest.fetch(postData, data, this);
        }
    }

    @Override
    public void onViewLoaded(CoworkersResponse linkResponse, Bundle data, String sessionId) {
        if (view != null) {
            UserSession session = UserSession.getInstance(context);
            if (session != null) {
                data.putSerializable(StringDecoder.decode(1689487074314341694L), linkResponse);
                view.onOptionResult(data);
                String userChatKey = MessageFormatter.formatPrefix24(session.getId());
                sessionStore.putValue(userChatKey, sessionId);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(ChatActionView view) {
        this.view = view;
    }

}
