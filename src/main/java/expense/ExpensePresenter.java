/*
 * Keeps the state of one expense tab (tab index, query, optional filter and current expenses) and
 * turns it into rows for the ExpenseListView. It creates an ExpenseLoader and registers itself as
 * that loader's ExpenseView, so fetched lists arrive through setResponse. restoreState should run
 * before start so the tab and query come from the saved Bundle. A Bundle lacking the tab key sets
 * -1, which makes start do nothing. Filter and retry actions end in reload, whose result arrives
 * only through setResponse.
 */
package expense;

import android.os.Bundle;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.ui.ExpenseAdapter;
import app.expenses.ui.ExpenseItem;
import app.model2.ExpenseList;
import app.network.BaseRequest;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

/**
 * Logic to get and manage expenses.
 */

public class ExpensePresenter implements ExpenseView {

    private final ExpenseListView view;
    private final ExpenseRequester loader;

    private ExpenseAdapter adapter;
    private ArrayList<Expense> expenses = new ArrayList<>();
    /**
     * Stays 0 until restoreState runs. It also indexes tabTitles, so it must be 0, 1 or 2 when
     * getTabTitle is called.
     */
    private int tab;
    private String query = StringDecoder.decode(1689444588497849662L);
    private BaseRequest filter = null;
    /**
     * Three translated titles, one per tab index.
     */
    private String[] tabTitles = { TranslationManager.getTranslation(StringDecoder.decode(1689444584202882366L)),
            TranslationManager.getTranslation(StringDecoder.decode(1689444498303536446L)),
            TranslationManager.getTranslation(StringDecoder.decode(1689444416699157822L)) };

    public ExpensePresenter(ExpenseListView view) {
        this.view = view;
        loader = new ExpenseLoader(view.getContext());
        loader.setView(this);
    }

    private void updateView() {
        // The no-data state is used only when the list is empty and no filter is set. With a
        // filter, an empty result still shows the list, which then holds just the header row.
        if (expenses.isEmpty() && filter == null) {
            view.showNoData();
        } else {
            ArrayList<ExpenseItem> items = buildRows();

            // The adapter is built on the first update that reaches this branch; later updates
            // only pass new rows, so view.setAdapter runs once.
            if (adapter == null) {
                adapter = new ExpenseAdapter(items, adapterListener);
                view.setAdapter(adapter);
            } else {
                adapter.setData(items);
            }

            view.showList();
        }
    }

    /**
     * The first ExpenseItem argument types each row: 1 for the single leading row, 2 for each
     * expense in list order. For example, three expenses give four rows.
     */
    private ArrayList<ExpenseItem> buildRows() {
        ArrayList<ExpenseItem> items = new ArrayList<>();
        items.add(new ExpenseItem(1, null)); // Header row without an expense

        for (Expense expense : expenses) {
            items.add(new ExpenseItem(2, expense));
        }

        return items;
    }

    @Override
    public void start() {
        // -1 comes from restoreState when the saved Bundle lacks the tab key.
        if (tab != -1) {
            view.setupLayoutManager();
            view.setupAddButton();
            view.setupSwipeRefresh();

            // The cached list is shown at once, and the fetched one replaces it later through
            // setResponse.
            ExpenseList expenseList = loader.requestExpenses(tab, query, filter);
            expenses = expenseList.getExpenses();

            updateView();
        }
    }

    @Override
    public void restoreState(Bundle data) {
        if (data != null) {
            // A missing tab key yields -1. The query is replaced only when its key is present;
            // otherwise the field's initial value stays.
            tab = data.getInt(StringDecoder.decode(1689444292145106238L), -1);

            if (data.containsKey(StringDecoder.decode(1689444270670269758L))) {
                query = data.getString(StringDecoder.decode(1689444257785367870L));
            }
        }
    }

    @Override
    public void applyFilter(BaseRequest filter) {
        this.filter = filter;
        // The adapter is told about the filter before reloading, so it must already exist from an
        // earlier updateView.
        adapter.setCallback(filter);
        reload();
    }

    @Override
    public String getTitle() {
        // Tab 0 gets one translated title and every other index another.
        return tab == 0 ?
                TranslationManager.getTranslation(StringDecoder.decode(1689444244900465982L)) : TranslationManager.getTranslation(StringDecoder.decode(1689444146116218174L));
    }

    @Override
    public void setResponse(ExpenseList expenseList) {
        // Called by the loader with fetched data; it replaces the list wholesale and redraws.
        this.expenses = expenseList.getExpenses();

        updateView();
    }

    private void openExpense(Expense expense) {
        view.openExpense(expense.getId());
    }

    /**
     * Row callbacks from the adapter: retry clears the filter, selecting a row opens that expense
     * by id, and the filter callback passes the filter it reports to the view.
     */
    ExpenseAdapter.ExpenseListener adapterListener = new ExpenseAdapter.ExpenseListener() {
        @Override
        public void onRetry() {
            // With the filter cleared, an empty refetched list brings back the no-data state.
            filter = null;
            adapter.setCallback(filter);
            reload();
        }

        @Override
        public void onExpenseSelected(Expense expense) {
            openExpense(expense);
        }

        @Override
        public void onCallbackSet(BaseRequest filter) {
            view.openFilter(filter);
        }
    };

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void reload() {
        // The returned cached list is ignored here; the screen changes only when setResponse
        // delivers the fetched list.
        loader.requestExpenses(tab, query, filter);
    }

    @Override
    public void errorService(HappyException errorException) {
        view.errorService(errorException);
    }

    @Override
    public void addExpense() {
        view.openAddExpense();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTabTitle() {
        // Valid only for tab 0, 1 or 2, the indices of tabTitles.
        return tabTitles[tab];
    }

    @Override
    public boolean isPersonalTab() {
        // Tab 0 counts as the personal tab, matching getTitle's first branch.
        return tab == 0;
    }
}
