/*
 * Loads a process from cache and server, and sends status updates.
 */
package app.process.ui;

import app.model2.ProcessResponse;

public interface ProcessModel {

    void setView(ProcessModelCallback view);

    ProcessResponse getProcess(String processId);

    void updateStatus(String processId, String confirm);
}
