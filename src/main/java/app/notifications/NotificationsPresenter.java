/*
 * Fetches and caches notification data for the current user. Each request method builds a body
 * from the session id, the app version code and the stored session, then passes it to a loader
 * with this object as the callback. Every request method does nothing when there is no user
 * session. Raw responses are stored in EncryptedKeyValueDb under keys built from the user id and
 * the list type. Results go to the LevelListener set through setListener.
 */
package app.notifications;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ListItemLoader;
import app.api2.OtherListLoader;
import app.api2.ProfileLoader2;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import lifecycle.ListenerRegistry;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.requests.InfoRequest;
import strings.StringDecoder;

public class NotificationsPresenter implements MeetingRoomApi, ProfileLoader2.ProfileCallback, OtherListLoader.OtherListCallback, ListItemLoader.ListItemCallback, InfoRequest.InfoCallback {

    /**
     * Used for the session lookup, the version code and the stored session value.
     */
    private final Context context;
    /**
     * Null until setListener is called; each callback checks it before use.
     */
    private LevelListener view;
    private final EncryptedKeyValueDb cacheStore;


    public NotificationsPresenter(Context context) {
        this.context = context;
        cacheStore = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Shared by the mark-all, mark-read and info callbacks. Without a view, nothing happens, not
     * even caching. With a view, loading is stopped, and only non-null data is cached under the
     * user-and-type key and passed to onActionResult.
     */
    private void handleResponse(NotificationsResponse data, int index, String responseString) {
        if (view != null) {
            view.finishLoading();

            if (data != null) {
                UserSession perfil = getUserData();
                if (perfil != null) {
                    // Uses the same key format as onProfileLoaded, so both paths write the same
                    // entry for a given type.
                    cacheStore.putValue(MessageFormatter.formatStringInt(perfil.getId(), index), responseString);
                }
                view.onActionResult(data);
            }
        }
    }

    @Override
    public void markAllRead(int type) {
        UserSession perfil = getUserData();
        if (perfil != null) {
            String body = RequestBodyBuilder.buildPairNoAuthBody(perfil.getSessionId(),
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The result arrives in onOtherListLoaded.
            OtherListLoader.markAllNotificationsRead(body, type, this);
        }
    }

    @Override
    public void markRead(String[] ids, boolean selectAll, int type) {
        UserSession perfil = getUserData();
        if (perfil != null) {
            String body = RequestBodyBuilder.buildStringArrayBody(perfil.getSessionId(), ids, selectAll,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The selectAll flag is sent together with the ids, and the result arrives in
            // onListItemLoaded.
            ListItemLoader.loadListItem(body, type, this);
        }
    }

    @Override
    public NotificationsResponse loadNotifications(int type) {
        NotificationsResponse cached = null;
        UserSession perfil = getUserData();
        if (perfil != null) {
            cached = cacheStore.loadDetail(perfil.getId(), type);

            String body = RequestBodyBuilder.buildIntThreeBodyA0(perfil.getSessionId(), type,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(1689906791403408702L), type);
            ProfileLoader2.fetchProfile(body, bundle, this);
        }
        return cached;
    }

    @Override
    public void sendInfo(String id, boolean isAccepted, int type) {
        UserSession perfil = getUserData();
        if (perfil != null) {
            String body = RequestBodyBuilder.buildFlagChoiceBody(perfil.getSessionId(), id, isAccepted,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The result arrives in onInfoLoaded.
            InfoRequest.fetchInfo(body, type, this);
        }
    }

    @Override
    public void saveResponse(String responseString) {
        UserSession perfil = getUserData();
        if (perfil != null) {
            // This key comes from a separate formatter that takes only the user id, unlike the
            // per-type list entries.
            cacheStore.putValue(MessageFormatter.formatPrefix19(perfil.getId()), responseString);
            // Registered listeners re-read the notifications once the new response is stored.
            ListenerRegistry.notifyNotificationsChanged();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onProfileError(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onProfileLoaded(NotificationsResponse data, String responseString, Bundle adicionales) {
        UserSession perfil = getUserData();
        int type = adicionales.getInt(StringDecoder.decode(1689906769928572222L));
        if (perfil != null) {
            String cached = cacheStore.readValue(MessageFormatter.formatStringInt(perfil.getId(), type));
            if (view != null) {
                // On the first load nothing is cached yet, so the comparison counts the response
                // as new.
                if (!responseString.equals(cached) && data != null) {
                    cacheStore.putValue(MessageFormatter.formatStringInt(perfil.getId(), type), responseString);
                    view.onNotificationsChanged(data);
                }
                view.onRefreshFinished();
                view.finishLoading();
            }
        }
    }

    @Override
    public void onOtherListLoaded(NotificationsResponse data, String responseString, int type) {
        handleResponse(data, type, responseString);
    }

    @Override
    public void setListener(LevelListener view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // May return null; every caller here checks it first.
        return UserSession.getInstance(context);
    }

    @Override
    public void onListItemLoaded(NotificationsResponse data, String responseString, int type) {
        handleResponse(data, type, responseString);
    }

    @Override
    public void onInfoLoaded(NotificationsResponse data, String responseString, int type) {
        handleResponse(data, type, responseString);
    }
}
