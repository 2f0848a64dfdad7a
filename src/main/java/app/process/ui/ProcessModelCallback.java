/*
 * Presenter hooks the model calls with processes, messages, errors and the end of loading, plus
 * the restore and load entry points.
 */
package app.process.ui;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ProcessResponse;

public interface ProcessModelCallback {

    void setupList();

    void finishLoading();

    void showMessage(String message);

    void showProcess(ProcessResponse response);

    void loadProcess();

    void errorService(HappyException exception);

    void onRestore(Bundle savedInstanceState);
}
