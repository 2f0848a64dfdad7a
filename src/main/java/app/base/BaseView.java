package app.base;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.SettlementList;

import app.network.BaseRequest;

public interface BaseView {

    /**
     * Renders a fetched page of settlements.
     */
    void showResult(SettlementList settlementList);
    void reload();
    void start();
    void finishLoading();
    String getEmptyMessage();
    String getTitle();
    void applyFilter(BaseRequest request);
    void showProgressMessage(String message);
    /**
     * Reports a failed service call, separately from the progress text shown by showProgressMessage.
     */
    void errorService(HappyException exception);
    /**
     * Rebuilds the screen from a saved bundle.
     */
    void restoreState(Bundle bundle);

}
