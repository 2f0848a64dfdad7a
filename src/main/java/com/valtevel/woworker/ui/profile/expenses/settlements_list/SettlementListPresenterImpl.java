/*
 * Drives the settlements list. restoreState reads a mode from the extras, start sets up the view
 * and asks the data source for a page, and the data source later pushes fresher results back
 * through showResult. Each result becomes a header row followed by one row per settlement, shown
 * through a single adapter created once. The filter chosen on the filter screen, or cleared from
 * the header, is kept here and passed on every load. Mode selects the title and the empty message
 * and is passed to createPage as the page to load.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseView;
import app.base.Router;
import app.base.SettlementsListView;
import app.expenses.ui.ExpenseItem;
import app.model2.SettlementList;
import app.network.BaseRequest;
import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

class SettlementListPresenterImpl implements BaseView {

    private final SettlementsListView view;
    /**
     * Set to -1 when the extras lack the key, and left at 0 when there are no extras at all.
     */
    private int mode;
    private SettlementListAdapter adapter;
    private BaseRequest filter;
    private final Router repository;
    private ArrayList<Settlement> settlements;

    public SettlementListPresenterImpl(SettlementsListView view) {
        this.view = view;
        this.repository = new SettlementListDataSource(view.getContext());
        repository.attachView(this);
    }

    private void updateList() {
        // The empty view appears only when there are no settlements and no filter; a filtered but
        // empty result still shows the list, so the header and its reset stay reachable.
        if (settlements.isEmpty() && filter == null) {
            view.showEmptyView();
        } else {
            ArrayList<ExpenseItem> items = buildItems();
            if (adapter == null) {
                adapter = new SettlementListAdapter(items, listener);
                view.showSettlementList(adapter);
            } else {
                adapter.setData(items);
            }
            view.showList();
        }
    }

    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> items = new ArrayList<>();
        // This leading type-1 item with null data becomes the filter header in the adapter.
        items.add(new ExpenseItem(1, null));
        for (Settlement settlement : settlements) {
            items.add(new ExpenseItem(2, settlement));
        }
        return items;
    }

    SettlementListAdapter.SettlementListAdapterListener listener = getSettlementListAdapterListener();

    private SettlementListAdapter.SettlementListAdapterListener getSettlementListAdapterListener() {
        return new SettlementListAdapter.SettlementListAdapterListener() {
            @Override
            public void onClearFilter() {
                // Relies on the adapter existing; the header that triggers this callback is shown
                // only through that adapter.
                filter = null;
                adapter.setFilter(filter);
                reload();
            }

            @Override
            public void onOpenFilter(BaseRequest filter) {
                view.openFilter(filter);
            }

            @Override
            public void onSettlementSelected(Settlement settlement) {
                view.openSettlement(settlement.getId());
            }
        };
    }

    @Override
    public void start() {
        // A mode of -1 means the extras had no mode, so the view is left unset and nothing loads.
        if (mode == -1) return;
        view.setupLayoutManager();
        view.hideAddButton();
        view.setupSwipeRefresh();
        // The synchronous return is the cached page, or an empty one, and is shown immediately;
        // the network answer arrives later through showResult.
        SettlementList page = repository.createPage(mode, filter);
        settlements = page.getSettlements();
        updateList();
    }

    @Override
    public void applyFilter(BaseRequest currentFilter) {
        this.filter = currentFilter;
        // Assumes updateList has already created the adapter, since the filter screen is opened
        // from its header.
        adapter.setFilter(currentFilter);
        reload();
    }

    @Override
    public void showResult(SettlementList result) {
        settlements = result.getSettlements();
        updateList();
    }

    @Override
    public String getEmptyMessage() {
        // Mode 0 selects the first translation; any other mode selects the second. getTitle below
        // chooses the same way.
        return (mode == 0) ?
                TranslationManager.getTranslation(StringDecoder.decode(1689443549115764030L))
                : TranslationManager.getTranslation(StringDecoder.decode(1689443441741581630L));
    }

    @Override
    public String getTitle() {
        return (mode == 0) ?
                TranslationManager.getTranslation(StringDecoder.decode(1689443746684259646L))
                : TranslationManager.getTranslation(StringDecoder.decode(1689443643605044542L));
    }

    @Override
    public void showProgressMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) mode = extras.getInt(StringDecoder.decode(1689443768159096126L), -1);
    }

    @Override
    public void reload() {
        // The return value is ignored here. The refreshed page comes back through showResult only
        // when it differs from the cache, and finishLoading clears the progress either way.
        repository.createPage(mode, filter);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
