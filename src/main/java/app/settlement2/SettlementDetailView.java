package app.settlement2;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import app.settlements.ui.SettlementsAdapter;

/**
 * Settlement detail screen with option list, alerts, warnings and the ability to mark the screen
 * changed.
 */
public interface SettlementDetailView extends FormMessageView {
    void editSettlement(Settlement settlement);
    void openExpenses(String settlementId);
    void showOptions(SettlementsAdapter adapter);
    void showAlert(String message, DialogInterface.OnClickListener listener);
    void setupLayoutManager();
    void showWarning(String message);
    void markChanged();

    void errorService(HappyException exception);
}
