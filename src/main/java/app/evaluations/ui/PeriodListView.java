/*
 * Period list presenter: loads, reloads and searches periods, applies or clears the alert filter,
 * restores saved state, and receives results, errors and loading changes.
 */
package app.evaluations.ui;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserPeriodsResponse;

import java.util.ArrayList;

public interface PeriodListView {
    void clearAlertFilter();

    void errorService(HappyException happyException);

    void finishLoading();

    ArrayList<UserPeriod> filterAlertPeriods();

    void stopRefreshing();

    void reload();

    void restoreState(Bundle bundle);

    void applyFilters();

    void load();

    void search(String text);

    void showResult(UserPeriodsResponse userPeriodsResponse);

    void startLoading(String message, boolean showReload);
}
