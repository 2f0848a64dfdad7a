/*
 * Keeps an int counter in SecurePrefs and reports whether it is above 3. incrementCounter,
 * resetCounter, decrementCounter and canShowRating test the Context for null first, and then do
 * nothing or return false. onAppLaunched and isRatingDue read storage directly.
 */
package app.rating;

import android.content.Context;

import app.prefs.SecurePrefs;

import strings.StringDecoder;

public class RatePrompt {

    private final Context context;
    public static final String PREFS_NAME = StringDecoder.decode(1689562420925615422L);

    public RatePrompt(Context context) {
        this.context = context;
    }

    public void onAppLaunched() {
        // A stored value above 3 is reset to 0 here. For example, 4 becomes 0, while 3 or less is
        // kept.
        if (SecurePrefs.getInt(context, StringDecoder.decode(1689562524004830526L)) > 3) {
            resetCounter();
        }
    }

    /**
     * Without a Context this returns false and reads nothing. Otherwise it is true only for values
     * of 4 and up.
     */
    public boolean canShowRating() {
        return context != null && SecurePrefs.getInt(context, StringDecoder.decode(1689562592724307262L)) > 3;
    }

    public void incrementCounter() {
        if (context != null) {
            int counter = SecurePrefs.getInt(context, StringDecoder.decode(1689562695803522366L));
            SecurePrefs.putInt(context, StringDecoder.decode(1689562661443783998L), counter + 1);
        }
    }

    public void resetCounter() {
        if (context != null) {
            SecurePrefs.putInt(context, StringDecoder.decode(1689562627084045630L), 0);
        }
    }

    public void decrementCounter() {
        if (context != null) {
            int counter = SecurePrefs.getInt(context, StringDecoder.decode(1689562489645092158L));
            // The guard keeps the counter from going negative: 0 stays 0, and 1 becomes 0.
            if (counter > 0) {
                SecurePrefs.putInt(context, StringDecoder.decode(1689562455285353790L), counter - 1);
            }
        }
    }

    public boolean isRatingDue() {
        return SecurePrefs.getInt(context, StringDecoder.decode(1689562558364568894L)) > 3;
    }
}
