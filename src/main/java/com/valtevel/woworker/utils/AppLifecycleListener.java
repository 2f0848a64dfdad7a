package com.valtevel.woworker.utils;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps whether the app is in the foreground: a main screen that registers marks it so, and the
 * flag lasts until reset() or until the last registered screen leaves.
 */
public final class AppLifecycleListener {

    private static final Set<Object> listeners = new HashSet<>();
    private static boolean inForeground;

    private AppLifecycleListener() {
    }

    public static synchronized void register(Activity activity, Object listener) {
        // Any registration sets the flag, even when it is already set.
        listeners.add(listener);
        inForeground = true;
    }

    public static synchronized void unregister(Object listener) {
        listeners.remove(listener);
        // Objects added through addListener are in the same set. The flag stays set until every
        // one of them is removed too.
        if (listeners.isEmpty()) {
            inForeground = false;
        }
    }

    public static synchronized void addListener(Object listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public static synchronized boolean isInForeground() {
        return inForeground;
    }

    /**
     * Clears the flag only. Registered objects stay, and the next register() sets it again.
     */
    public static synchronized void reset() {
        inForeground = false;
    }
}
