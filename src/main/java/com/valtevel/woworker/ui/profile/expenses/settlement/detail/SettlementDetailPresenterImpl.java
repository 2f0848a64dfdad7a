/*
 * Runs one settlement's detail screen. It reads the settlement id from launch extras, asks the
 * interactor for that settlement, and turns it into an ordered list of rows shown through one
 * adapter, which is created once and then refreshed. The constructor registers this class with the
 * interactor, which then reports new responses, messages, errors and the end of loading through
 * the SettlementView methods; these are mostly forwarded to the view. Row actions come back
 * through the listener field, which either forwards to the view or, after a confirmation dialog,
 * sends or saves the settlement through the interactor. restoreState has to run before
 * showContent, because an empty id makes showContent load nothing.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.ui.ExpenseItem;
import app.model2.SettlementResponse;
import app.settlement2.SettlementDetailView;
import app.settlement2.SettlementInteractor;
import app.settlement2.SettlementView;
import app.settlements.ui.SettlementsAdapter;
import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

class SettlementDetailPresenterImpl implements SettlementView {

    private final SettlementDetailView view;
    private String settlementId;
    private final SettlementInteractor interactor;
    private SettlementsAdapter adapter;
    private Settlement settlement;

    /**
     * Built during field initialization, but its callbacks read settlement and settlementId only
     * when invoked, so they use whatever was loaded last; settlement is null until the first
     * response arrives.
     */
    SettlementsAdapter.SettlementActionListener listener = getSettlementActionListener();

    private SettlementsAdapter.SettlementActionListener getSettlementActionListener() {
        return new SettlementsAdapter.SettlementActionListener() {
            @Override
            public void onReject(String comment) {
                // When the name is empty, only an informational alert is shown and nothing is
                // sent. Otherwise the alert carries a click handler that sends the settlement with
                // the comment.
                if (TextUtils.isEmpty(settlement.getName())) {
                    view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689439468896832830L)), TranslationManager.getTranslation(StringDecoder.decode(1689439434537094462L)));
                } else {
                    view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689439309983042878L)), (dialog, which) -> confirmUpdate(comment, dialog, which));
                }
            }

            // Invoked from the dialog opened by onDetails; it saves the comment against the
            // current id under a fixed decoded status.
            private void confirmComment(String comment, DialogInterface dialog, int which) {
                interactor.saveSettlement(comment, settlementId, StringDecoder.decode(1689439224083696958L));
            }

            private void confirmUpdate(String comment, DialogInterface dialog, int which) {
                interactor.sendSettlement(settlement.getId(), comment);
            }

            @Override
            public void onConfirm() {
                view.editSettlement(settlement);
            }

            @Override
            public void onReview(String comment) {
                view.showWarning(comment);
            }

            @Override
            public void onDetails(String comment) {
                view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689439567681080638L)), (dialog, which) -> confirmComment(comment, dialog, which));
            }

            @Override
            public void onClose() {
                view.openExpenses(settlement.getId());
            }
        };
    }

    public SettlementDetailPresenterImpl(SettlementDetailView view) {
        this.view = view;
        interactor = new SettlementDetailRemote(view.getContext());
        interactor.setView(this);
    }

    /**
     * Does nothing until a settlement is loaded. The first call creates the adapter and hands it
     * to the view; later calls only replace its data, so the view keeps the same adapter.
     */
    private void updateList() {
        if (settlement != null) {
            ArrayList<ExpenseItem> items = buildItems();
            if (adapter == null) {
                adapter = new SettlementsAdapter(items, listener);
                view.showOptions(adapter);
            } else {
                adapter.setData(items);
            }
        }
    }

    /**
     * Rows are a type-1 and a type-2 entry, both backed by the settlement, then one type-3 row per
     * change log in list order; for example, three change logs give five rows.
     */
    private ArrayList<ExpenseItem> buildItems() {
        ArrayList<ExpenseItem> items = new ArrayList<>();
        items.add(new ExpenseItem(1, settlement));
        items.add(new ExpenseItem(2, settlement));
        for (ChangeLog log : settlement.getChangeLogs()) {
            items.add(new ExpenseItem(3, log));
        }
        return items;
    }

    /**
     * Loads synchronously. The layout manager is set first so the recycler has one before the
     * adapter arrives, and the response returned by fetchSettlement is used directly.
     */
    @Override
    public void showContent() {
        if (!TextUtils.isEmpty(settlementId)) {
            view.setupLayoutManager();
            SettlementResponse response = interactor.fetchSettlement(settlementId);
            settlement = response.getSettlement();
            updateList();
        }
    }

    @Override
    public void showSettlement(SettlementResponse response) {
        settlement = response.getSettlement();
        updateList();
    }

    @Override
    public void showDetails(SettlementResponse response) {
        // Unlike showSettlement, this also flags the view as changed before rebuilding the rows.
        view.markChanged();
        settlement = response.getSettlement();
        updateList();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras != null) settlementId = extras.getString(StringDecoder.decode(1689438335025466686L));
    }

    /**
     * Unlike showContent, this discards the returned response, so the screen changes only when the
     * interactor reports back through one of the callbacks.
     */
    @Override
    public void reload() {
        interactor.fetchSettlement(settlementId);
    }

    @Override
    public void markChanged() {
        view.markChanged();
    }

    /**
     * Saves the message under the given status against the current settlement id.
     */
    @Override
    public void showConfirmation(String status, String message) {
        interactor.saveSettlement(message, settlementId, status);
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
