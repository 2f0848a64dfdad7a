package ui.log;

import app.mvp.FormMessageView;

/**
 * Receives the ready adapter, or the empty state.
 */
public interface LogView extends FormMessageView {

    void showLogs(LogAdapter logAdapter);
    void setupLayoutManager();

}
