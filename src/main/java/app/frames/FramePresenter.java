/*
 * Loads the current user's profile frames and passes the outcome to an attached FrameCallback.
 * loadUserFrames builds a request body from the session id, the app version code and the stored
 * session. It hands that body to ProfileFrameListLoader with this object as the callback. The
 * loader's success and failure callbacks are then forwarded to the view. attachView must be called
 * before a result arrives, because results that come in with no view attached are dropped.
 */
package app.frames;

import android.content.Context;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ProfileFrameListLoader;
import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import java.util.ArrayList;

import strings.StringDecoder;

public class FramePresenter implements FrameLoader, ProfileFrameListLoader.Callback {

    private final Context context;

    private final EncryptedKeyValueDb database;

    private FrameCallback view;

    private static final String KEY = StringDecoder.decode(1689752782466108734L);

    public FramePresenter(Context context) {
        this.context = context;
        database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onProfileFramesLoaded(ArrayList<ProfileFrame> frames) {
        // An empty list is forwarded as well, so the view gets a callback when the user has
        // no frames.
        if (view != null) {
            view.onFramesLoaded(frames);
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
        }
    }

    @Override
    public void loadUserFrames() {
        UserSession data = getUserData();
        // When getUserData returns null, no request is sent and the view never gets a callback.
        if (data != null) {
            String requestBody = RequestBodyBuilder.buildTwoFieldBodyV0(data.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            ProfileFrameListLoader.loadProfileFrames(requestBody, this);
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void attachView(FrameCallback view) {
        this.view = view;
    }
}
