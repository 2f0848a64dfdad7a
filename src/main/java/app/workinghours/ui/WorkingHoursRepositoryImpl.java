/*
 * Fetches working-day status through EntryLoader and keeps the config in encrypted local storage.
 * fetchConfig builds a request from the current session and starts the load. The result comes back
 * through onEntryLoaded or an error callback, and each of these notifies the listener and ends
 * loading. The config is stored as Gson JSON under a key derived from the current user's id, so
 * each user has a separate entry.
 */
package app.workinghours.ui;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.remote.workhours.EntryLoader;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import base.BaseCallback;
import strings.StringDecoder;

import app.model2.WorkingDayStatus;

public class WorkingHoursRepositoryImpl implements WorkingHoursRepository, EntryLoader.EntryListener, BaseCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private WorkingHoursDataListener listener;

    public WorkingHoursRepositoryImpl(Context context) {
        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void fetchConfig() {
        UserSession session = getUser();
        // Without a session nothing is requested, and no loading is started.
        if(session != null) {
            String request = RequestBodyBuilder.buildOptionalFourBodyB3(null, session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if(listener != null) {
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689920874601172286L)), false);
            }
            // The listener is registered before the fetch, so the loading message appears before
            // the request goes out.
            EntryLoader.load(request, null, this);
        }
    }

    @Override
    public void onEntryLoaded(WorkingDayStatus data, Bundle params) {
        // The data is handed over before loading ends, so the pages are built while progress is
        // still shown.
        if(listener != null) {
            listener.onDataLoaded(data);
            listener.finishLoading();
        }
    }

    /**
     * onEntryError also comes through here, so both error paths report the error first and then
     * end loading.
     */
    @Override
    public void failureCall(HappyException exception) {
        if(listener != null) {
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    @Override
    public void onEntryError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void attachListener(WorkingHoursDataListener listener) {
        this.listener = listener;
    }

    /**
     * Gson returns null when no value is stored, so callers can receive a null config. A current
     * user is required to build the key.
     */
    @Override
    public WorkingHoursConfig getConfig() {
        Gson serializer = new Gson();
        return serializer.fromJson(storage.readValue(MessageFormatter.formatPrefix14(getUser().getId())), WorkingHoursConfig.class);
    }

    /**
     * Overwrites any config saved earlier for the same user id.
     */
    @Override
    public void saveConfig(WorkingHoursConfig config) {
        Gson serializer = new Gson();
        storage.putValue(MessageFormatter.formatPrefix14(getUser().getId()), serializer.toJson(config));
    }


    public UserSession getUser() {
        return UserSession.getInstance(context);
    }
}
