/*
 * Contract between the alerts screen and its logic: cached and synced loading, tab and filter
 * state, detail opening, errors and the options popup.
 */
package app.alerts;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WhatsupHomeResponse;

public interface AlertsPresenter {
    void loadCached();
    void refresh();

    int getSelectedTab();
    int getSelectedFilter();

    void setSelectedFilter(int selectedFilter);

    void openDetail();
    void errorService(HappyException e);

    void showLoading();
    void showData(WhatsupHomeResponse data);

    void showOptions(View v);
}
