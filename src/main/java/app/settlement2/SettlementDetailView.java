package app.settlement2;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import app.settlements.ui.SettlementsAdapter;

/**
 * Settlement detail screen with option list, alerts, warnings and the ability to clear the current
 * selection.
 */
public interface SettlementDetailView extends FormMessageView {
    void showSettlement(Settlement settlement);
    void showTitle(String string);
    void showOptions(SettlementsAdapter adapter);
    void showAlert(String message, DialogInterface.OnClickListener listener);
    void hideAlert();
    void showWarning(String message);
    void clearSelection();

    void errorService(HappyException exception);
}
