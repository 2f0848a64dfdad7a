/*
 * Lets the log screen restore entries from a Bundle and then load them.
 */
package ui.log;

import android.os.Bundle;

public interface LogPresenter {
    void loadLogs();

    void restoreState(Bundle savedInstanceState);
}
