/*
 * Loads a category's meeting rooms from a per-user encrypted cache, refreshes them from the
 * network, and sends join requests for a room. loadRooms returns the cached parse at once while
 * MessageFetcher fetches fresh data; onMessage stores changed content and pushes it to the
 * attached RoomListView. joinRoom goes through SurveyFetcher, and onSurvey deletes a cache entry
 * and opens the room chat on success. setView must be called before results can reach the UI,
 * because every callback does nothing while no view is attached.
 */
package app.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.fetch.MessageFetcher;
import app.fetch.SurveyFetcher;
import app.model2.MeetingRoomsResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;
import strings.StringDecoder;

public class RoomDataManager implements RoomDataSource, MessageFetcher.Callback, SurveyFetcher.Callback {
    private static final String TAG = StringDecoder.decode(1689846653271330110L);
    private final EncryptedKeyValueDb dataStore;
    private final Context context;
    private RoomListView view;

    public RoomDataManager(Context context) {
        this.context = context;
        dataStore = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Compares the fetched text with the cached text that loadRooms put in the bundle; only a
     * change is stored and redrawn, but the progress indicator is always dismissed.
     */
    @Override
    public void onMessage(MeetingRoomsResponse baseModel, Bundle data, String content) {
        if (view != null) {
            String cachedContent = data.getString(StringDecoder.decode(1689846803595185470L));
            if (!content.equals(cachedContent)) {
                String cacheKey = data.getString(StringDecoder.decode(1689846777825381694L));
                UserSession user = currentUser();
                // The key is built with formatPair9 from the bundled string and the user id, the
                // same way loadRooms builds its read key.
                dataStore.putValue(MessageFormatter.formatPair9(cacheKey, user.getId()), content);
                view.setRooms(baseModel);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onSurvey(BaseResponse baseModel, Bundle data) {
        if (view != null) {
            // On a failed status nothing is deleted or opened; only loading ends.
            if (baseModel.isStatusOk()) {
                MeetingRoom meetingRoom = (MeetingRoom) data.getSerializable(StringDecoder.decode(1689846739170676030L));
                String cacheKey = data.getString(StringDecoder.decode(1689846687631068478L));
                // The deleted key is built with formatPair16 from the bundled string and the room
                // id.
                dataStore.deleteEntry(MessageFormatter.formatPair16(cacheKey, meetingRoom.getId()));
                view.openRoomChat(meetingRoom);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void setView(RoomListView view) {
        this.view = view;
    }

    @Override
    public void joinRoom(MeetingRoom meetingRoom) {
        // Without a session nothing is sent and no progress message is shown.
        UserSession user = currentUser();
        if (user != null) {
            String userId = user.getSessionId();
            String meetingRoomId = meetingRoom.getId();
            String joinData = StringDecoder.decode(1689846953919040830L);
            String apiKey = AppUtils.getVersionCode(context);
            String authToken = AppUtils.getStoredSession(context);
            String requestBody = RequestBodyBuilder.buildFourFieldBodyH3(userId, meetingRoomId, joinData, apiKey, authToken);
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(1689846949624073534L), meetingRoom);
            bundle.putString(StringDecoder.decode(1689846898084465982L), user.getId());

            // The blocking progress message shown here is ended by onSurvey or failureCall through
            // finishLoading.
            if (view != null) {
                String translation = TranslationManager.getTranslation(StringDecoder.decode(1689846863724727614L));
                view.showMessage(translation);
            }

            SurveyFetcher.fetch(requestBody, bundle, this);
        }
    }

    @Override
    public MeetingRoomsResponse loadRooms(String category) {
        UserSession user = currentUser();

        MeetingRoomsResponse response = null;

        // With no session the method returns null and starts no request.
        if (user != null) {
            String cacheKey = MessageFormatter.formatPair9(category, user.getId());
            String content = dataStore.readValue(cacheKey);

            // A parse failure is only logged, leaving response null, so the caller shows nothing
            // new until onMessage delivers data.
            try {
                response = ResponseParser.parseMeetingRoomsResponse(content);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689847211617078590L), StringDecoder.decode(1689847099947928894L), e);
            }
            String requestBody = RequestBodyBuilder.buildThreeStringBodyN1(
                    user.getSessionId(), category, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );

            Bundle bundle = new Bundle();
            // Carries the cached text so that onMessage can skip storing and redrawing identical
            // content.
            bundle.putString(StringDecoder.decode(1689847052703288638L), content);
            bundle.putString(StringDecoder.decode(1689847026933484862L), category);

            // The blocking message appears only when there is no cached content to show meanwhile.
            if (view != null && TextUtils.isEmpty(content)) {
                String translation = TranslationManager.getTranslation(StringDecoder.decode(1689846988278779198L));
                view.showMessage(translation);
            }

            MessageFetcher.fetch(requestBody, bundle, this);
        }
        // Returns the cached result immediately; fresh data, if different, arrives later through
        // the view's setRooms.
        return response;
    }

    public UserSession currentUser() {
        return UserSession.getInstance(context);
    }
}
