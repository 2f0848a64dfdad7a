package app.process2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ProcessesResponse;
import app.network.BaseRequest;

/**
 * Presenter of the process list, as its screen and its data source see it.
 */
public interface ProcessView {
    void start();

    void refresh();

    /**
     * Reads the area id that newInstance stored in the fragment arguments. Called before start.
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * Position 0 is pending, 1 is other and 2 is completed.
     */
    void selectTab(int position);

    void setFilter(BaseRequest filter);

    void deleteProcess(Process process);

    void onProcessesLoaded(ProcessesResponse processes);

    void onProcessLoaded(Process process);

    void showMessage(String message);

    void errorService(HappyException ex);

    void finishLoading();
}
