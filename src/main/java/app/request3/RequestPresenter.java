/*
 * Runs the network side of a request screen. Approve, cancel and reject each build a request body
 * from the current UserSession, the app version code and the stored session, then start their own
 * fetcher with this object as callback. The fetchers answer through the callback interfaces
 * implemented here. Each answer is forwarded to the RequestView set by setView, and while no view
 * is set the answers are dropped. A successful approval also deletes one entry from the encrypted
 * key-value store.
 */
package app.request3;

import android.content.Context;
import android.os.Bundle;

import app.prefs.BaseResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.MeetingResponse;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import app.fetch.AgendaFetcher;
import app.fetch.SurveyFetcher;
import app.fetch.FileFetcher;

public class RequestPresenter implements RequestActions,
        AgendaFetcher.Callback, SurveyFetcher.Callback, FileFetcher.Callback {

    private final Context context;
    private RequestView view;
    private final EncryptedKeyValueDb store;

    public RequestPresenter(Context context) {
        this.context = context;
        store = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onError(HappyException exception) {
        if (view != null) {
            view.showHappyError(exception);
        }
    }

    @Override
    public void onFile(BaseResponse baseResponse) {
        if (view != null) {
            // Only an OK status calls onDismissClicked on the view. Any other status produces no
            // view call at all.
            if (baseResponse.isStatusOk()) {
                view.onDismissClicked();
            }
        }
    }

    @Override
    public void onSurvey(BaseResponse baseResponse, Bundle extras) {
        if (view != null) {
            if (baseResponse.isStatusOk()) {
                // The two strings read from extras are joined by MessageFormatter.formatPair16
                // into the store key. That entry is deleted before openNextScreen is called.
                String key = extras.getString(StringDecoder.decode(1689853130082012478L));
                String identifier = extras.getString(StringDecoder.decode(1689853095722274110L));
                String genericDataKey = MessageFormatter.formatPair16(key, identifier);
                store.deleteEntry(genericDataKey);
                view.openNextScreen();
            }
        }
    }

    @Override
    public void approveRequest(String meetingRoomId, String requestId) {
        // A null UserSession means no request is sent and no callback fires, so the view hears
        // nothing.
        UserSession userSession = getRequest();
        if (userSession != null) {
            String sessionId = userSession.getSessionId();
            String requesterId = userSession.getId();
            String parameters = RequestBodyBuilder.buildOptionalSecondFieldBodyM0(sessionId, meetingRoomId,
                    requestId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );
            Bundle extras = new Bundle();
            // The meeting room id and the session user's id are attached to the extras passed to
            // SurveyFetcher.
            extras.putString(StringDecoder.decode(1689853215981358398L), meetingRoomId);
            extras.putString(StringDecoder.decode(1689853164441750846L),
                    requesterId);
            SurveyFetcher.fetch(parameters, extras, RequestPresenter.this);
        }
    }

    @Override
    public void cancelRequest(String requestId) {
        UserSession userSession = getRequest();
        if (userSession != null) {
            String sessionId = userSession.getSessionId();
            String parameters = RequestBodyBuilder.buildThreeStringBodyL1(sessionId, requestId,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );
            // Cancel results arrive in onFile, and errors arrive in onError or failureCall.
            FileFetcher.fetch(parameters, this);
        }
    }

    @Override
    public void rejectRequest(String requestId) {
        UserSession userSession = getRequest();
        if (userSession != null) {
            String sessionId = userSession.getSessionId();
            String parameters = RequestBodyBuilder.buildThreeFieldBodyF1(sessionId, requestId,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );
            // Reject results arrive in onAgenda, which shows the returned MeetingResponse through
            // showDetail.
            AgendaFetcher.fetch(parameters, this);
        }
    }

    @Override
    public void onAgenda(MeetingResponse agenda) {
        if (view != null) {
            view.showDetail(agenda);
        }
    }

    /**
     * Errors reported here reach the view's errorService, while those from onError go to
     * showHappyError.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
        }
    }

    /**
     * The session is looked up on every action rather than cached, so each request uses the
     * current session.
     */
    private UserSession getRequest() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setView(RequestView view) {
        this.view = view;
    }
}
