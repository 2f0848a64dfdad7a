/*
 * Presenter for the log screen that gets its entries only from saved state. restoreState reads a
 * Serializable list from the Bundle. Once that list exists, loadLogs has the view set its layout
 * manager and then hands it a new LogAdapter over the list. restoreState must therefore run before
 * loadLogs, or nothing is shown.
 */
package ui.log;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

import strings.StringDecoder;

public class LogListPresenter implements LogPresenter {

    private LogView view;
    private LogAdapter adapter;
    private List<UserInfoLog> logs;

    public LogListPresenter(LogView view) {
        this.view = view;
    }

    private void createAdapter() {
        adapter = new LogAdapter(logs);
        this.view.showLogs(adapter);
    }

    /**
     * Does nothing until restoreState has supplied logs; calls setupLayoutManager first, then shows the
     * adapter.
     */
    @Override
    public void loadLogs() {
        if( logs != null ) {
            view.setupLayoutManager();
            createAdapter();
        }

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if ( savedInstanceState != null && savedInstanceState.containsKey(StringDecoder.decode(1689950544235253054L)) ) {
            // The cast is unchecked, so the stored object must be a List of UserInfoLog, or a
            // ClassCastException appears later when entries are read.
            logs = (List<UserInfoLog>) savedInstanceState.getSerializable(StringDecoder.decode(1689950522760416574L));
        }
    }

}
