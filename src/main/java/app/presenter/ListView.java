/*
 * Contract the presenter drives: it receives interval lists with a pagination flag, errors as
 * HappyException, a refresh signal, and calls that start and finish the loading state.
 */
package app.presenter;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingDayStatus;

import java.util.ArrayList;

public interface ListView {
    void setModel(WorkingDayStatus workingDayStatus);

    WorkingDayStatus getModel();

    boolean isLoading();

    /**
     * isPagination is the flag that loadReport stored in the Bundle and onIntervalsLoaded read
     * back.
     */
    void showIntervals(ArrayList<Interval> list, boolean isPagination);

    void hideEmptyView();

    void errorService(HappyException happyException);

    void showRefresh();

    void finishLoading();

    void startLoading(String title, boolean animate);
}
