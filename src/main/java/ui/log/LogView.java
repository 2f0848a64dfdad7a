package ui.log;

import app.mvp.FormMessageView;

/**
 * Receives the ready adapter, and gives the list its layout manager.
 */
public interface LogView extends FormMessageView {

    void showLogs(LogAdapter logAdapter);
    void setupLayoutManager();

}
