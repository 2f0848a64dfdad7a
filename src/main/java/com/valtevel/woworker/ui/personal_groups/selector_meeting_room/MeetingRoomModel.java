/*
 * Fetches the meeting-room list and sends join requests for the presenter, then reports the
 * results back through the MeetingRoomView set with setView. loadRooms and joinRoom each build a
 * request body from the current session, show a progress message and start a fetch with this
 * object as the callback. onProfile, onSurvey and failureCall each close that progress again. When
 * no session is available, neither method sends a request, so no progress is shown either.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.content.Context;
import android.os.Bundle;

import app.data.EncryptedKeyValueDb;
import app.fetch.ProfileFetcher;
import app.fetch.SurveyFetcher;
import app.meeting.view.MeetingRoomListener;
import app.meeting.view.MeetingRoomView;
import app.model2.CompanyAreaList;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

class MeetingRoomModel implements MeetingRoomListener, ProfileFetcher.Callback, SurveyFetcher.Callback {

    private final EncryptedKeyValueDb dataStore;
    private final Context context;
    /**
     * Null until setView is called; every callback checks it, so results that arrive without a
     * view are ignored.
     */
    private MeetingRoomView listener;

    public MeetingRoomModel(Context context) {
        this.context = context;
        dataStore = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onProfile(CompanyAreaList areaList, String lastUpdated) {
        if (listener != null) {
            listener.showList(areaList);
            listener.finishLoading();
        }
    }

    /**
     * Reports the joined room only when the status is OK, but always ends loading. The room comes
     * back from the extras stored with the request, not from the response.
     */
    @Override
    public void onSurvey(BaseResponse response, Bundle extras) {
        if (listener != null) {
            if (response.isStatusOk()) {
                MeetingRoom model = (MeetingRoom) extras.getSerializable(StringDecoder.decode(1689451477625392446L));
                listener.onRoomJoined(model);
            }
            listener.finishLoading();
        }
    }

    /**
     * Returns the session for the stored context; both request methods treat null as no session
     * and send nothing.
     */
    public UserSession getSession() {
        return UserSession.getInstance(context);
    }

    @Override
    public void joinRoom(MeetingRoom model) {
        UserSession session = getSession();
        if (session != null) {
            String sessionId = session.getSessionId();
            String roomId = model.getId();
            // The body combines the session id, the room id, a fixed decoded field, the app
            // version code and the stored session.
            String body = RequestBodyBuilder.buildOptionalSecondFieldBodyM0(sessionId, roomId, StringDecoder.decode(1689451627949247806L),
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // Guardamos los datos
            Bundle extras = new Bundle();
            // The room and the user id travel with the request, so the success callback has the
            // room at hand.
            extras.putSerializable(StringDecoder.decode(1689451623654280510L), model);
            extras.putString(StringDecoder.decode(1689451572114672958L), session.getId());
            if (listener != null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689451537754934590L)));
            }
            SurveyFetcher.fetch(body, extras, this);
        }
    }

    @Override
    public void loadRooms() {
        UserSession session = getSession();
        if (session != null) {
            String sessionId = session.getSessionId();
            String currentVersion = AppUtils.getVersionCode(context);
            String body = RequestBodyBuilder.buildPairBodyX(sessionId, currentVersion, AppUtils.getStoredSession(
                    context));
            if (listener != null) {
                listener.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689451662308986174L)));
            }
            // Completion is handled in the callbacks above, which hide the progress shown just
            // before.
            ProfileFetcher.fetch(body, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.finishLoading();
            // Loading is ended before the error is passed on, as in the success callbacks.
            listener.errorService(e);
        }
    }

    @Override
    public void setView(MeetingRoomView listener) {
        // The presenter calls this from its constructor, before it starts any fetch.
        this.listener = listener;
    }
}
