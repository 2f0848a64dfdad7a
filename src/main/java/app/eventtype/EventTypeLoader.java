/*
 * Supplies event types for a company area from two sources. fetchEventTypes returns the list
 * cached in EncryptedKeyValueDb under a key combining the area id and the user id, then starts a
 * server request through EventTypeListLoader with this object as the callback. When the response
 * arrives, onEventTypesLoaded stores the raw JSON under the same key and passes the items to the
 * attached TabView. Failures go to that view's errorService. attachView has to be called for
 * results to reach anyone.
 */
package app.eventtype;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.content2.EventTypeListLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.tabs.TabView;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

import java.util.ArrayList;

public class EventTypeLoader implements EventTypeModel, EventTypeListLoader.EventTypeListCallback {
    private static final String TAG = StringDecoder.decode(1689744377215110462L);
    private final EncryptedKeyValueDb storage;
    private final Context context;
    /**
     * Set by attachView. While it is null, both callbacks do nothing, including the cache write.
     */
    private TabView view;

    public EventTypeLoader(Context context) {
        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Returns the cached event types of the area and requests fresh ones from the server.
     */
    @Override
    public ArrayList<EventType> fetchEventTypes(String areaId) {
        UserSession session = getUserData();
        ArrayList<EventType> list = new ArrayList<>();
        // With no session the method returns an empty list and sends no request.
        if (session != null) {
            String jsonText = storage.readValue(MessageFormatter.formatPair(areaId, session.getId()));
            try {
                list = ResponseParser.parseEventTypes(jsonText);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689744841071578430L), StringDecoder.decode(1689744725107461438L), e);
            }
            String requestBody = RequestBodyBuilder.buildThreeFieldBodyI2(session.getSessionId(), areaId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // The area id and user id travel with the request, so the callback can rebuild the
            // same cache key without any shared state.
            Bundle callbackInfo = new Bundle();
            callbackInfo.putString(StringDecoder.decode(1689744677862821182L), areaId);
            callbackInfo.putString(StringDecoder.decode(1689744643503082814L), session.getId());

            EventTypeListLoader.load(requestBody, callbackInfo, this);

        }
        return list;
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
        }
    }

    @Override
    public void onEventTypesLoaded(ArrayList<EventType> items, Bundle callbackInfo, String jsonResponse) {
        if (view != null) {
            TabView personalView = this.view;

            // Caches the raw response for the next fetch
            String prefKey = MessageFormatter.formatPair(callbackInfo.getString(StringDecoder.decode(1689744445934587198L)), callbackInfo.getString(StringDecoder.decode(1689744411574848830L)));
            storage.putValue(prefKey, jsonResponse);

            personalView.showItems(items);
        }
    }

    @Override
    public void attachView(TabView tabView) {
        this.view = tabView;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

}
