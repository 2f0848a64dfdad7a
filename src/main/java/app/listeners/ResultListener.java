/*
 * Receives dispatched events and returns true when it accepts one.
 */
package app.listeners;

import android.os.Bundle;

public interface ResultListener {

    boolean onResult(EventType2 eventType, Bundle data);
}
