/*
 * Fetches the working-day status once for each fetchStatus call. The session check may answer at
 * once; otherwise EntryLoader answers later through one of the three callback methods implemented
 * here, and each of them ends in onWorkingDayStatus.
 */
package lf;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;
import app.remote.workhours.EntryLoader;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

/**
 * Loads the signed-in user's working-day status and hands it to a listener; a failure, or no
 * session, hands on null.
 */
public class WorkingDayStatusFetcher implements EntryLoader.EntryListener {

    private final Context context;
    /**
     * Set by each fetchStatus and read by the callbacks, so a second fetch made before the first
     * answers sends both answers to the newer listener.
     */
    private WorkingDayStatusListener listener;

    public WorkingDayStatusFetcher(Context context) {
        this.context = context;
    }

    public void fetchStatus(WorkingDayStatusListener listener) {
        this.listener = listener;
        UserSession session = UserSession.getInstance(context);
        // Without a session no request is built, and the listener hears null synchronously.
        if (session == null) {
            listener.onWorkingDayStatus(null);
            return;
        }
        // The body carries the session id, the app's version code and the stored session; its
        // first argument is null.
        String request = RequestBodyBuilder.buildOptionalFourBodyB3(null, session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        EntryLoader.load(request, null, this);
    }

    @Override
    public void onEntryLoaded(WorkingDayStatus workingDayStatus, Bundle extras) {
        // The extras bundle is not read; only the status is passed on.
        listener.onWorkingDayStatus(workingDayStatus);
    }

    /**
     * Both error paths report null, just as the missing-session case does, so the listener cannot
     * tell them apart.
     */
    @Override
    public void onEntryError(HappyException e) {
        listener.onWorkingDayStatus(null);
    }

    @Override
    public void failureCall(HappyException exception) {
        listener.onWorkingDayStatus(null);
    }
}
