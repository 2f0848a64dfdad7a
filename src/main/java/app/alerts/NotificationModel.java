/*
 * Backs the alerts presenter with EncryptedKeyValueDb storage and an IndexedBundleLoader request.
 * load parses JSON stored under a per-user key; sync requests fresh data, and onIndexedLoaded
 * stores the raw reply under that same key before passing the parsed one to the presenter, so the
 * next load returns it. The chosen tab is stored as a string under a constant key. Callbacks reach
 * the presenter only after attach has been called.
 */
package app.alerts;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.IndexedBundleLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

public class NotificationModel implements ModelContract, IndexedBundleLoader.IndexedBundleLoaderCallback {
    private final Context context;

    private final EncryptedKeyValueDb prefs;
    private AlertsPresenter presenter;

    public NotificationModel(Context context) {
        this.context = context;
        prefs = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attach(AlertsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveCount(int value) {
        // Stored as text; getCounter parses it back.
        prefs.putValue(MessageFormatter.constantText7(), String.valueOf(value));
    }

    @Override
    public int getCounter() {
        String indexStr = prefs.readValue(MessageFormatter.constantText7());

        int index;
        try {
            // A missing value (null) or non-numeric text throws NumberFormatException, so the tab
            // falls back to 1.
            index = Integer.parseInt(indexStr);
        } catch (NumberFormatException e) {
            index = 1;
        }

        return index;
    }

    public UserSession getUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public WhatsupHomeResponse load() {
        WhatsupHomeResponse response = null;
        UserSession user = getUser();

        if (user != null) {
            String json = prefs.readValue(MessageFormatter.formatPrefix13(user.getId()));
            try {
                // A parse failure is swallowed and null is returned, which loadCached treats as no
                // cache.
                response = ResponseParser.parseWhatsupHome(json);
            } catch (HappyException e) {
            }

        }

        return response;
    }

    @Override
    public void sync() {
        UserSession user = getUser();

        if (user != null) {
            // The request body combines the session id, a stored per-user value, the app version
            // code and the stored session; no extra bundle is passed and this model receives the
            // result.
            String v2 = prefs.readItemValue(user.getId());
            IndexedBundleLoader.load(RequestBodyBuilder.buildTripleFieldBodyF(
                    user.getSessionId(), v2, AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)), null, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void onIndexedLoaded(WhatsupHomeResponse response, Bundle extra, String rawData) {
        // Without an attached presenter the reply is dropped and not cached.
        if (presenter != null) {
            UserSession user = getUser();
            if (user != null) {
                // The raw text, not the parsed object, is cached so load can parse it the same way
                // later.
                prefs.putValue(MessageFormatter.formatPrefix13(user.getId()), rawData);
            }

            presenter.showData(response);
        }
    }

    @Override
    public void onError(HappyException exception) {
        // Loader errors take the same route as failureCall, reaching the view through the
        // presenter.
        failureCall(exception);
    }

}
