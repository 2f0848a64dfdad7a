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

    void openSettlement(String id);
    void showList();
    void hideAddButton();
    void setupSwipeRefresh();
    /**
     * Reports a failed service call to the user.
     */
    void errorService(HappyException e);
    void openFilter(BaseRequest baseRequest);

    /**
     * Gives the list its vertical layout manager.
     */
    void setupLayoutManager();

    /**
     * Shows the empty view in place of the list.
     */
    void showEmptyView();
}
