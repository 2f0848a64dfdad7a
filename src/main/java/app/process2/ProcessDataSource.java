package app.process2;

import com.valtevel.woworker.beans.Process;

import app.model2.ProcessesResponse;

/**
 * Data of the process list: the lists of an area, and taking part in a process.
 */
public interface ProcessDataSource {
    void attachView(ProcessView view);

    /**
     * Returns what is known now (never null) and delivers the server's answer later through
     * onProcessesLoaded.
     */
    ProcessesResponse loadProcess(String id);

    /**
     * Sends the request for this process. The answer reaches the view through onProcessLoaded.
     */
    void deleteProcess(Process process);
}
