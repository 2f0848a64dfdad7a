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
    void showEmptyState();
    void showLoading();
    void finishLoading();
    String getTitle();
    String getMessage();
    void showDetail(BaseRequest request);
    void showError(String error);
    /**
     * Reports a failed service call, separately from the plain-text error shown by showError.
     */
    void errorService(HappyException exception);
    /**
     * Rebuilds the screen from a saved bundle.
     */
    void restoreState(Bundle bundle);

}
