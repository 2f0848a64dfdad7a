/*
 * Screen contract for the legal-history list: shows the list or reports a service error.
 */
package app.legal;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

public interface LegalHistoryListView extends FormMessageView {
    void errorService(HappyException exception);
    void showHistoryList(ArrayList<LegalHistory> data);
}
