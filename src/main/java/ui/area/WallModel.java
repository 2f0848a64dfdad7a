/*
 * Backs the wall presenter with per-user values kept in an encrypted key-value store and with
 * flags in SecurePrefs. Reads first fetch the UserSession; without one, getCachedData gives null,
 * isCachedDataValid false and isUserActive true. refreshLoginIfStale starts an IndexedBundleLoader
 * with this object as callback. onIndexedLoaded then stores the returned entity id and the current
 * time before forwarding the body to the presenter attached by setPresenter. Loader errors are
 * ignored.
 */
package ui.area;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.IndexedBundleLoader;
import app.alerts.NotificationCounter;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.prefs.SecurePrefs;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import com.google.gson.Gson;

public class WallModel implements WallDataSource, IndexedBundleLoader.IndexedBundleLoaderCallback
{
    private WallPresenter presenter;

    private final Context context;
    /**
     * Store for user-scoped values; every key used here is derived from the session user's id.
     */
    private final EncryptedKeyValueDb preferences;

    public WallModel(Context context)
    {
        this.context = context;
        this.preferences = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPresenter(WallPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public UserSession getUserData()
    {
        return UserSession.getInstance(context);
    }

    @Override
    public NotificationsResponse getCachedData()
    {
        // Without a session there is no key to look up. The slot is chosen by the user id and the
        // fixed index 1, the same slot isCachedDataValid reads.
        UserSession userData = getUserData();
        if(userData != null)
        {
            return preferences.loadDetail(userData.getId(), 1);
        }

        return null;
    }

    @Override
    public String consumeIntentToken()
    {
        UserSession userData = getUserData();
        if(userData != null)
        {
            preferences.readValue(MessageFormatter.formatPrefix19(userData.getId()));
        }

        return "";
    }

    @Override
    public boolean isCachedDataValid()
    {
        // Stays false without a session. Otherwise the result is
        // NotificationCounter.hasUnreadResponse applied to the cached response and the token
        // stored under the prefix-19 key.
        boolean hasNewData = false;
        UserSession userData = getUserData();
        if(userData != null)
        {
            NotificationsResponse response = preferences.loadDetail(userData.getId(), 1);
            String intentToken = preferences.readValue(MessageFormatter.formatPrefix19(userData.getId()));
            hasNewData = new NotificationCounter().hasUnreadResponse(response, intentToken);
        }

        return hasNewData;
    }

    @Override
    public void saveWorkingHoursConfig(boolean isEnabled, WorkingHoursConfig config)
    {
        // The flag is stored globally. The config is serialized to JSON with Gson under a
        // user-scoped key, so it is saved only when a session exists.
        SecurePrefs.putBoolean(context, "working_hours_intro_enabled", isEnabled);

        UserSession userData = getUserData();
        if (userData != null)
        {
            preferences.putValue(MessageFormatter.formatPrefix14(userData.getId()),
                    new Gson().toJson(config));
        }
    }

    @Override
    public boolean isWorkingHoursIntroViewed()
    {
        return SecurePrefs.getBoolean(context, "working_hours_intro_viewed");
    }

    @Override
    public void refreshLoginIfStale()
    {
        UserSession userData = getUserData();
        if(userData != null)
        {
            // The time of the last successful load, in milliseconds as a string, written by
            // onIndexedLoaded.
            String lastLogin = preferences.readValue(MessageFormatter.formatPrefix36(userData.getId()));

            long time;
            try
            {
                time = Long.parseLong(lastLogin);
            }
            catch (Exception ignored)
            {
                // A missing or non-numeric value becomes 0, which is older than any cutoff and so
                // triggers a load whenever do_login is set.
                time = 0;
            }

            long today = System.currentTimeMillis();
            // Example: at now = 10,000,000 ms the cutoff is 6,400,000. A stored 6,000,000 is older
            // and triggers a load; a stored 7,000,000 does not.
            long oneHourAgo = today - 3600 * 1000;

            if(oneHourAgo > time && SecurePrefs.getBoolean(context, "do_login"))
            {
                String username = preferences.readItemValue(userData.getId());
                // Passing this object as callback routes the loaded body to onIndexedLoaded.
                IndexedBundleLoader.load(RequestBodyBuilder.buildThreeFieldBodyS0(
                        userData.getSessionId(),
                        username,
                        AppUtils.getVersionCode(context),
                        AppUtils.getStoredSession(context)
                ),null, this);
            }
        }
    }

    @Override
    public void onIndexedLoaded(WhatsupHomeResponse body, Bundle args, String startEntityId)
    {
        // A result that arrives with no presenter attached is dropped, including the timestamp
        // update, so the next refreshLoginIfStale loads again.
        if(presenter != null)
        {
            UserSession userData = getUserData();
            if (userData != null)
            {
                preferences.putValue(
                        MessageFormatter.formatPrefix13(userData.getId()),
                        startEntityId
                );

                // Recording the current time resets the one-hour window that refreshLoginIfStale
                // checks.
                preferences.putValue(
                        MessageFormatter.formatPrefix36(userData.getId()),
                        String.valueOf(System.currentTimeMillis())
                );
            }

            presenter.onItemOpened(body);
        }
    }

    @Override
    public boolean isUserActive()
    {
        UserSession userData = getUserData();
        // Only an existing session with restriction 1 counts as inactive; a missing session is
        // treated as active.
        return !(userData != null && userData.getRestriction() == 1);
    }

    @Override
    public boolean isIntentConsumed()
    {
        return SecurePrefs.getBoolean(context, "intent_consumed");
    }

    @Override
    public void onError(HappyException exception)
    {
        // does nothing
    }

    @Override
    public void failureCall(HappyException exception)
    {
        // does nothing
    }
}
