/*
 * Callbacks through which the repository reports loaded history, errors, and the start and end of
 * loading.
 */
package app.legal;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface LegalHistoryView {
    void showHistory(ArrayList<LegalHistory> data);
    void errorService(HappyException exception);
    void finishLoading();
    void startLoading(String message, boolean canBackButton);
}
