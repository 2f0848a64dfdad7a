/*
 * Sets up process-wide services when the app starts. onCreate stores the instance behind the
 * static getAppContext, sends the identity client's log messages into a buffer, and opens the
 * encrypted key-value store. It then initializes translations, turns on Crashlytics collection,
 * starts the tracker and creates notification channels. Last, it registers a config listener that
 * writes a boolean preference through getAppContext, so it relies on instance already being set.
 * The current activity is held only through its setter and getter.
 */
package com.valtevel.woworker;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.identity.client.Logger;

import config.ConfigInfo;
import config.StoryItem;
import app.data.EncryptedKeyValueDb;
import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;
import app.prefs.SecurePrefs;
import strings.StringDecoder;
import tracking.Tracker;
import app.util.TranslationManager;

public class AndroidApplication extends MultiDexApplication {
    private static final String decodedConstant = StringDecoder.decode(1689723555213659454L);
    public static AndroidApplication instance;
    /**
     * Collects identity-client log messages, one per line; it is created in onCreate before the
     * logger callback is registered, so appendLog finds it already set.
     */
    private StringBuffer logBuffer;
    private Activity currentActivity = null;
    public static int counter = 0;
    public EncryptedKeyValueDb preferences;

    /**
     * Removes one stored secure preference, then subscribes to config updates so that each update
     * recomputes the flag in applyConfigFlag.
     */
    private void initConfigListener() {
        SecurePrefs.remove(getAppContext(), StringDecoder.decode(1689723653997907262L));

        StoryItem.getInstance(getAppContext()).getConfig().addListener(config -> applyConfigFlag(config));
    }

    private void createNotificationChannels() {
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(1689724169393982782L));
            notificationManager.createNotificationChannel(new NotificationChannel(StringDecoder.decode(1689724113559407934L), StringDecoder.decode(1689724053429865790L), NotificationManager.IMPORTANCE_DEFAULT));
            // Unlike the first channel, this one is low importance with sound and vibration turned
            // off.
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(1689723976120454462L), StringDecoder.decode(1689723903106010430L), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(StringDecoder.decode(1689723817206664510L));
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The flag is true only when the state is 2 and isAllowed(1) passes. For example, state 2 with
     * isAllowed(1) true stores true, while state 1 stores false without calling isAllowed, because
     * && short-circuits.
     */
    private static void applyConfigFlag(ConfigInfo config) {
        boolean enabled = config.getState() == 2 && config.isAllowed(1);
        SecurePrefs.putBoolean(getAppContext(), StringDecoder.decode(1689723602458299710L), enabled);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install runs right after the base context is attached, before onCreate, and
        // onCreate calls it again.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned first so that getAppContext returns this object instead of null for every step
        // below, including the config listener.
        instance = this;
        super.onCreate();

        logBuffer = new StringBuffer();

        // permitAll lifts every StrictMode thread check for the main thread, so disk or network
        // work here is not flagged.
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder()
                        .permitAll()
                        .build());

        Logger.getInstance().setExternalLogger((tag, level, message, containsPii) -> {
            appendLog(tag, level, message, containsPii);
        });

        MultiDex.install(this);

        preferences = EncryptedKeyValueDb.getInstance(getApplicationContext());

        TranslationManager.initialize(getApplicationContext());

        initCrashlytics();
        initTracking();
        createNotificationChannels();
        initConfigListener();

    }

    private void initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }


    private void initTracking() {
        Tracker.getInstance().start(StringDecoder.decode(1689723778551958846L));
    }

    /**
     * Returns the application object stored in onCreate; it is null if called before onCreate has
     * run.
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * Only the message and a newline are kept; the tag, level and PII flag are not recorded.
     */
    private void appendLog(String tag, Logger.LogLevel level, String message, boolean containsPII) {
        logBuffer.append(message).append('\n');
    }

    /**
     * Returns whatever was last passed to setCurrentActivity, or null if nothing has been set.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }
}
