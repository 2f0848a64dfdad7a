package app.base;

import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.BaseRequest;

import app.mvp.FormMessageView;

public interface SettlementsListView extends FormMessageView {

    /**
     * The adapter supplied here becomes the list's data source.
     */
    void showSettlementList(SettlementListAdapter settlementListAdapter);

    void showToast(String message);
    void showEmpty();
    void showEmptyView();
    void hideEmptyView();
    /**
     * Reports a failed service call to the user.
     */
    void errorService(HappyException e);
    void showItemDetail(BaseRequest baseRequest);

    /**
     * Reloads the list from the first page.
     */
    void refresh();

    /**
     * Repeats the request after an error.
     */
    void onRetry();
}
