/*
 * Bridges the weekly schedule screen to the server and to local storage. Each request method
 * builds a body from the session id, the version code and the stored session. It then shows a
 * blocking message through the listener and starts a loader with this object as its callback. The
 * matching callback passes any non-null configuration to the listener and then ends loading. When
 * there is no session, nothing is sent and no progress is shown. The configuration is also cached
 * as JSON in an encrypted key-value store under a per-user key.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.remote.workhours.ConfigBundleLoader;
import app.remote.workhours.ConfigDialogLoader;
import app.remote.workhours.WorkingHoursByIdLoader;
import app.remote.workhours.WorkingHoursLoader;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import com.google.gson.Gson;

import java.util.ArrayList;

class ScheduleRepositoryImpl implements ScheduleRepository,
        WorkingHoursLoader.WorkingHoursListener,
        WorkingHoursByIdLoader.WorkingHoursByIdListener,
        ConfigDialogLoader.ConfigDialogListener,
        ConfigBundleLoader.ConfigBundleListener {

    private final Context context;
    /**
     * Set by setListener after construction. Every callback checks it for null, so results that
     * arrive with no listener are dropped.
     */
    private ScheduleListener listener;
    private final EncryptedKeyValueDb db;

    public ScheduleRepositoryImpl(Context context) {
        this.context = context;
        this.db = EncryptedKeyValueDb.getInstance(context);
    }


    /**
     * Reply to loadSchedule. finishLoading runs even for a null configuration, so the blocking
     * progress shown in loadSchedule is always hidden.
     */
    @Override
    public void onWorkingHoursByIdLoaded(WorkingHoursConfig config) {

        if (listener != null) {
            if (config != null) {
                this.listener.onConfigChanged(config);
            }

            listener.finishLoading();
        }
    }

    @Override
    public void onConfigBundleLoaded(WorkingHoursConfig config, Bundle data) {
        if (listener != null) {

            if (config != null) {
                // The weekday and flag that saveDayEnabled put into the Bundle come back here, so
                // the presenter learns which day changed without reading the response.
                int weekday = data.getInt(StringDecoder.decode(1689914286121340222L));
                boolean enabled = data.getBoolean(StringDecoder.decode(1689914256056569150L));

                this.listener.onDayToggled(config, weekday, enabled);
            }

            listener.finishLoading();
        }
    }

    @Override
    public void loadSchedule() {
        UserSession session = getSession();

        if (session != null) {
            String params = RequestBodyBuilder.buildPairBodyD3(session.getSessionId(), app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getStoredSession(context));

            if (listener != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689914320481078590L));
                listener.startLoading(message, false);
            }

            // The answer arrives in onWorkingHoursByIdLoaded.
            WorkingHoursByIdLoader.load(params, this);
        }
    }

    @Override
    public void deleteTimeslot(int id) {
        UserSession session = getSession();

        if (session != null) {
            String params = RequestBodyBuilder.buildIntFirstBodyQ0(session.getSessionId(),
                    id, app.util.AppUtils.getVersionCode(context),
                    app.util.AppUtils.getStoredSession(context));

            if (listener != null) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689914453625064766L));
                listener.startLoading(message, false);
            }

            // The answer arrives in onWorkingHoursLoaded and is handled like a load: the new
            // configuration replaces the shown one.
            WorkingHoursLoader.load(params, this);
        }
    }

    @Override
    public void saveTimeslots(ArrayList<Timeslot> newTimeslots, AlertDialog dialog) {
        UserSession session = getSession();

        if (session != null) {
            String params = RequestBodyBuilder.buildTimeslotsBody(session.getSessionId(), newTimeslots,
                    app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getStoredSession(context));

            if (listener != null) {
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689914487984803134L)), false);
            }

            // The dialog travels with the request so that onConfigLoaded can close it after the
            // save succeeds.
            ConfigDialogLoader.load(params, dialog, this);
        }
    }

    /**
     * Error path: the error is reported first, then the progress is hidden so the screen is not
     * left blocked.
     */
    @Override
    public void failureCall(HappyException e) {

        if (listener != null) {
            this.listener.errorService(e);
            listener.finishLoading();
        }

    }

    @Override
    public void onWorkingHoursLoaded(WorkingHoursConfig config) {

        if (listener != null) {
            if (config != null)
                this.listener.onConfigChanged(config);

            listener.finishLoading();
        }
    }

    @Override
    public void saveDayEnabled(int weekday, boolean enabled) {
        UserSession session = getSession();

        if (session != null) {
            // The weekday is transformed for the request, while the Bundle below keeps the
            // untransformed value for the callback. The enabled flag is sent as 1 or 0.
            String params = RequestBodyBuilder.buildTwoIntBodyW1(
                    session.getSessionId(),
                    AppUtils.getPreviousLevel(AppUtils.getNextValue(weekday)),
                    enabled ? 1 : 0,
                    app.util.AppUtils.getVersionCode(context),
                    app.util.AppUtils.getStoredSession(context));

            if (listener != null) {
                listener.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689914419265326398L)), false);
            }

            Bundle data = new Bundle();
            data.putInt(StringDecoder.decode(1689914384905588030L), weekday);
            data.putBoolean(StringDecoder.decode(1689914354840816958L), enabled);

            ConfigBundleLoader.load(params, data, this);
        }

    }

    @Override
    public void onConfigLoaded(WorkingHoursConfig config, AlertDialog dialog) {

        if (listener != null) {

            // The dialog is dismissed only when a configuration came back, so after a null result
            // it stays open with the user's input.
            if (config != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                listener.onConfigChanged(config);
            }

            listener.finishLoading();
        }
    }

    @Override
    public WorkingHoursConfig getConfig() {
        Gson gson = new Gson();
        // Reads the JSON that saveConfig cached for the current user and turns it back into a
        // configuration.
        String data = db.readValue(MessageFormatter.formatUserKey(getSession().getId()));
        return gson.fromJson(data, WorkingHoursConfig.class);
    }

    @Override
    public void saveConfig(WorkingHoursConfig config) {
        Gson gson = new Gson();
        String data = gson.toJson(config);
        // Overwrites the cached copy for the current user; getConfig reads the same key.
        db.putValue(MessageFormatter.formatUserKey(getSession().getId()), data);
    }

    @Override
    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * Looked up on every call rather than stored, so each request uses the current session.
     */
    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
