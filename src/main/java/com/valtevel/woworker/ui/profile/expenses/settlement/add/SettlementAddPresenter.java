/*
 * Holds the settlement being edited, the expenses that can be added and the subset the user has
 * ticked, and turns them into list rows and a summary label. start makes sure a settlement exists,
 * asks the view to prepare the list and the save button, requests the available expenses (filter
 * 0) and draws a first list. When those arrive, a settlement that already has an id triggers a
 * second request (filter 2, with the id). The expenses from that request are pre-ticked, added to
 * the selection and placed at the top. Every tick change and every refresh rebuilds the summary,
 * and saving sends the ticked expenses with the settlement's id and name.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.add;

import android.os.Bundle;
import android.text.TextUtils;

import strings.StringDecoder;
import app.expense.list.ExpenseListAdapter;
import app.expenses.ui.ExpenseItem;
import app.model2.ExpenseList;
import app.settlement.SettlementDetailView;
import app.settlement.SettlementPresenter;
import app.settlement.SettlementView;
import app.util.DateUtils;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

class SettlementAddPresenter implements SettlementView {

    public static final String TAG = StringDecoder.decode(1689440972135386430L);

    // region Variables
    private ExpenseListAdapter adapter;
    private final SettlementDetailView view;
    private final SettlementPresenter interactor;

    /**
     * Null until restoreState or start runs. After start it is never null, which onExpensesLoaded
     * and saveSettlement rely on.
     */
    private Settlement settlement;

    /**
     * Every expense row shown, in display order.
     */
    private final ArrayList<Expense> expenses = new ArrayList<>();
    /**
     * Expenses currently ticked. Removal goes through ArrayList.remove, so it matches by
     * Expense.equals.
     */
    private final ArrayList<Expense> selectedExpenses = new ArrayList<>();

    /**
     * The text the adapter reads through getLabel. It holds whatever updateSummary last produced.
     */
    private String summary = StringDecoder.decode(1689441590610677054L);

    /**
     * The adapter reports each tick change here. The expense's own isCheck flag decides whether it
     * joins or leaves the selection, and the summary is then recomputed.
     */
    ExpenseListAdapter.Listener checkListener = new ExpenseListAdapter.Listener() {
        @Override
        public void onCheckChanged(Expense expense) {
            if (expense.isCheck()) {
                selectedExpenses.add(expense);
            } else {
                selectedExpenses.remove(expense);
            }

            updateSummary();
        }

        @Override
        public String getLabel() {
            return summary;
        }
    };
    // endregion


    public SettlementAddPresenter(final SettlementDetailView view) {
        this.view = view;
        interactor = new SettlementAddRemote(view.getContext());
        interactor.attachView(this);
    }

    // region Private Methods

    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> items = new ArrayList<>();

        items.add(new ExpenseItem(1, settlement));
        items.add(new ExpenseItem(2, null));

        if (null != settlement) {
            for (Expense expense : expenses) {
                items.add(new ExpenseItem(3, expense));
            }
        }

        return items;
    }

    private void refreshList() {
        ArrayList<ExpenseItem> items = buildItems();

        // The summary is rebuilt before the adapter is created or fed, so getLabel returns text
        // that matches the new rows.
        updateSummary();

        // The adapter is created once and handed to the view. Later refreshes only replace its
        // data.
        if (null == adapter) {
            adapter = new ExpenseListAdapter(items, checkListener);
            view.showItems(adapter);
        } else {
            adapter.setData(items);
        }
    }

    /**
     * Scans the selection for the earliest and latest date and sums totals per currency symbol.
     * For example, ticked expenses of 10.0 and 5.5 in one symbol and 3.0 in another give two
     * entries, 15.5 and 3.0. The currencies are appended in HashMap order, which is unspecified.
     */
    private void updateSummary() {
        String firstDate = StringDecoder.decode(1689441534776102206L);
        String lastDate = StringDecoder.decode(1689441526186167614L);
        HashMap<String, Double> totals = new HashMap<>();

        for (Expense expense : selectedExpenses) {
            firstDate = earliestDate(firstDate, expense.getDate());
            lastDate  = latestDate(lastDate, expense.getDate());

            String currency = expense.getCurrency().getSymbol();
            if (totals.containsKey(currency)) {
                // A currency already seen gets the new amount added to its running total, while a
                // new one starts at its first amount.
                Double total = totals.get(currency) + expense.getTotalCurrency();
                totals.put(currency, total);
            } else {
                totals.put(currency, expense.getTotalCurrency());
            }
        }

        // A date still equal to the fixed marker string is shown as is. Any other date is
        // converted from one date pattern to another by DateUtils.
        String first = StringDecoder.decode(1689441517596233022L).equals(firstDate)
                ? firstDate : DateUtils.reformatDate(
                        firstDate, StringDecoder.decode(1689441509006298430L), StringDecoder.decode(1689441461761658174L)
        );
        String last = StringDecoder.decode(1689441414517017918L).equals(lastDate)
                ? lastDate : DateUtils.reformatDate(
                        lastDate, StringDecoder.decode(1689441405927083326L), StringDecoder.decode(1689441358682443070L)
        );

        StringBuilder builder = new StringBuilder();
        builder.append(TranslationManager.getTranslation(StringDecoder.decode(1689441311437802814L)));
        builder.append(StringDecoder.decode(1689441268488129854L));
        builder.append(first);
        builder.append(StringDecoder.decode(1689441255603227966L));
        builder.append(TranslationManager.getTranslation(StringDecoder.decode(1689441247013293374L)));
        builder.append(StringDecoder.decode(1689441212653555006L));
        builder.append(last);

        if (totals.size() > 0) {
            Set<String> currencyKeys = totals.keySet();
            for (String key : currencyKeys) {
                builder.append(StringDecoder.decode(1689441199768653118L));
                builder.append(TranslationManager.getTranslation(StringDecoder.decode(1689441191178718526L)));
                builder.append(StringDecoder.decode(1689441161113947454L));
                builder.append(totals.get(key));
                builder.append(StringDecoder.decode(1689441148229045566L));
                builder.append(key);
            }
        } else {
            builder.append(StringDecoder.decode(1689441139639110974L));
            builder.append(TranslationManager.getTranslation(StringDecoder.decode(1689441131049176382L)));
            builder.append(StringDecoder.decode(1689441100984405310L));
        }

        summary = builder.toString();
    }

    /**
     * An empty value or the marker in currentEarliest means no date has been seen yet, so the
     * first expense seeds it. After that a date replaces the current one only when
     * DateUtils.isBefore says it is strictly earlier, so ties keep the earlier one found.
     */
    private String earliestDate(String currentEarliest, String newDate) {
        if (TextUtils.isEmpty(currentEarliest) || StringDecoder.decode(1689441027969961278L).equals(currentEarliest)) {
            return newDate;
        } else if (DateUtils.isBefore(newDate, currentEarliest, StringDecoder.decode(1689441019380026686L))) {
            return newDate;
        } else {
            return currentEarliest;
        }
    }

    /**
     * Mirrors earliestDate: the first date seeds the value, and later dates replace it only when
     * they are strictly after it.
     */
    private String latestDate(String currentLatest, String newDate) {
        if (TextUtils.isEmpty(currentLatest) || StringDecoder.decode(1689441083804536126L).equals(currentLatest)) {
            return newDate;
        } else if (DateUtils.isAfter(newDate, currentLatest, StringDecoder.decode(1689441075214601534L))) {
            return newDate;
        } else {
            return currentLatest;
        }
    }

    // endregion


    // region Public Methods

    @Override
    public void start() {
        // Creates an empty settlement only when restoreState found none in the extras.
        if (null == settlement) {
            settlement = new Settlement();
        }

        view.setupLayoutManager();

        view.setupSaveButton();

        // Filter 0 loads the expenses available to add; onExpensesLoaded follows with this type.
        interactor.loadExpenses(0, StringDecoder.decode(1689441539071069502L));

        // Draws the list at once, before any response. Since expenses is still empty, only the
        // type 1 and type 2 rows appear.
        refreshList();
    }

    @Override
    public void onExpensesLoaded(ExpenseList expenseList, int expenseType) {
        // Type 0 answers the first request from start: the available expenses are appended.
        if (expenseType == 0) {
            expenses.addAll(expenseList.getExpenses());

            if (!TextUtils.isEmpty(settlement.getId())) {
                // The settlement already exists: load the expenses it contains
                interactor.loadExpenses(2, settlement.getId());
            } else {
                refreshList();
            }
        } else {
            // Any other type answers the request for the settlement's own expenses. They are
            // ticked, selected and inserted ahead of the available ones, and the refresh then puts
            // their dates and totals into the summary.
            for (Expense expense : expenseList.getExpenses()) {
                expense.setCheck(true);
            }
            selectedExpenses.addAll(expenseList.getExpenses());
            expenses.addAll(0, expenseList.getExpenses());
            refreshList();
        }
    }

    @Override
    public void saveSettlement() {
        // The settlement's name is sent as the comment, together with its id, which is empty for a
        // new settlement.
        final String comment = settlement.getName();
        interactor.sendSettlement(settlement.getId(), comment, selectedExpenses);
    }

    @Override
    public void showProgressMessage(String title) {
        view.showMessage(title);
    }

    @Override
    public void restoreState(Bundle args) {
        if (null != args) {
            // Replaces the settlement with the serialized one from the extras. If the key is
            // missing, getSerializable yields null and start creates a new one.
            settlement = (Settlement) args.getSerializable(StringDecoder.decode(1689441586315709758L));
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showSettlementSummary(Settlement settlement) {
        view.showSettlementCard(settlement);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    // endregion
}
