/*
 * Settlement screen contract: reload, show content, messages and a confirmation, show details or
 * the settlement from a SettlementResponse, mark changes, report service errors, finish loading,
 * and restore state from a saved Bundle.
 */
package app.settlement2;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.SettlementResponse;

public interface SettlementView {
    void reload();
    void showContent();
    void showMessage(String message);
    void showDetails(SettlementResponse contents);
    void showSettlement(SettlementResponse contents);
    void markChanged();
    void showConfirmation(final String confirmation, final String message);

    void errorService(final HappyException exception);
    void finishLoading();
    void restoreState(Bundle savedInstanceState);
}
