/*
 * Sends the join request through ReportFetcher and relays its callback results to the registered
 * RoomView. It also removes a room's per-user entry from the encrypted key-value store. Both
 * operations do nothing when no UserSession is available.
 */
package meetings;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.fetch.ReportFetcher;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

public class RoomRepositoryImpl implements RoomRepository, ReportFetcher.Callback {

    private final Context context;
    private final EncryptedKeyValueDb repository;
    /**
     * Stays null until setView is called; callback results that arrive before then are dropped.
     */
    private RoomView view;

    public RoomRepositoryImpl(final Context context) {
        this.context = context;
        this.repository = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void join(final String roomId) {
        final UserSession session = getCurrentUser();
        if (session == null)
            return;
        // The body carries the session id, room id, app version code and stored session. Passing
        // this as the callback makes the response arrive in onReport or failureCall.
        ReportFetcher.fetch(RequestBodyBuilder.buildThreeFieldBodyP2(
                session.getSessionId(),
                roomId,
                AppUtils.getVersionCode(context),
                AppUtils.getStoredSession(context)
        ), this);
    }

    @Override
    public void failureCall(final HappyException httpError) {
        if (view != null)
            view.errorService(httpError);
    }

    @Override
    public void storeJoinData(final String roomId) {
        final UserSession session = getCurrentUser();
        if (session == null)
            return;
        // The key is built from both the room id and the user's id, so the entry is specific to
        // this room and this user.
        repository.deleteEntry(MessageFormatter.formatPair14(roomId, session.getId()));
    }

    @Override
    public void onReport(final BaseResponse baseResponse) {
        if (view != null)
            view.onJoinSuccess();
    }

    private UserSession getCurrentUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setView(final RoomView view) {
        this.view = view;
    }
}
