package app.evaluations.ui;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserPeriodsResponse;

import java.util.ArrayList;

/**
 * Callbacks for the period list; errorService and finishLoading end a load started by
 * startLoading.
 */
public interface PeriodListView {
    void clearList();

    void errorService(HappyException happyException);

    void finishLoading();

    ArrayList<UserPeriod> getPeriods();

    void hideFilters();

    void hideRefresh();

    void restoreState(Bundle bundle);

    void showEmptyState();

    void showLoadingState();

    void showMessage(String str);

    void showResult(UserPeriodsResponse userPeriodsResponse);

    void startLoading(String str, boolean z);
}
