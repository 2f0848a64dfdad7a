/*
 * Sends a profile operation for the current user session to the server through ReadRequest, with
 * this object as the callback. Failures are ignored.
 */
package app.profile2;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.requests.ReadRequest;

import app.model2.UserSession;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import base.BaseCallback;

import app.data.EncryptedKeyValueDb;

public class ProfileRequest implements BaseCallback {

    private final Context context;
    private final EncryptedKeyValueDb dataStore;

    public ProfileRequest(Context context) {
        this.context = context;
        this.dataStore = EncryptedKeyValueDb.getInstance(context);
    }

    public void sendProfileData(String operation, String name) {
        UserSession userSession = this.getSession();
        // Without a session, nothing is sent and the call silently does nothing.
        if (userSession != null) {
            // The body combines the session id, the operation, the name, the app version code and
            // the stored session.
            String body = RequestBodyBuilder.buildTwoOptionalFieldsBodyL2(userSession.getSessionId(), operation, name,
                    AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
            ReadRequest.sendParticipantLeft(body, this);
        }
    }

    public UserSession getSession() {
        return UserSession.getInstance(this.context);
    }

    /**
     * Left empty, so request errors are neither reported nor retried.
     */
    @Override
    public void failureCall(HappyException exception) {

    }

}
