/*
 * Presenter contract: the fragment drives load, loadArguments, refresh and getHelpMessage, while
 * the model calls back showCounters, showMessage, errorService and finishLoading.
 */
package app.timeoff;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.DaysCounterResponse;

public interface CounterPresenter {
    void load();
    void loadArguments(Bundle bundle);
    void showCounters(DaysCounterResponse counters);
    void refresh();
    void showMessage(String message);
    String getHelpMessage();
    void errorService(HappyException exception);
    void finishLoading();
}
