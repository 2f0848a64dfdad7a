package app.listeners;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Global static registry; listeners stay registered until unregistered.
 */
public class ListenerRegistry {

    public static final ArrayList<ResultListener> listeners = new ArrayList<>();

    public static void register(ResultListener listener) {
        // Duplicates are skipped, so each listener receives an event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // true when at least one listener accepted the event
    public static boolean dispatch(EventType2 eventType, Bundle data) {
        boolean acceptedMessage = false;
        // Every listener is called even after one accepts; iterating a snapshot lets a listener
        // unregister during dispatch.
        for (ResultListener listener : new ArrayList<>(listeners)) {
            if (listener.onResult(eventType, data)) {
                acceptedMessage = true;
            }
        }
        return acceptedMessage;
    }

    public static void unregister(ResultListener listener) {
        listeners.remove(listener);
    }
}
