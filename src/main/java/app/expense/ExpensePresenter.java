/*
 * Presenter for an expense detail screen. restoreState reads the expense id, then load shows the
 * cached expense while the repository refreshes it in the background. Fresh data arrives through
 * onExpenseLoaded or onExpenseUpdated, and each arrival replaces expense and rebuilds the
 * timeline. Adapter actions open confirmation dialogs that lead to repository writes. onActionDone
 * marks the screen as changed and closes it. Actions that use expense need it to be loaded first,
 * because it is null until then.
 */
package app.expense;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseResponse;
import app.model2.UserSession;

import app.adapters.TimelineAdapter;

import app.expenses.ui.ExpenseItem;

import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

public class ExpensePresenter implements ExpenseRepositoryListener {

    private final ExpenseDataSource repository;
    private final ExpenseView view;

    /**
     * Null until load or a repository callback supplies it.
     */
    private Expense expense;
    private TimelineAdapter adapter;
    /**
     * Set only by restoreState; load does nothing while it is empty.
     */
    private String expenseId;

    public ExpensePresenter(ExpenseView view) {
        this.view = view;
        this.repository = new ExpenseRepository(this.view.getContext());
        this.repository.setListener(this);
    }

    @Override
    public void load() {
        if (!TextUtils.isEmpty(expenseId)) {
            view.setupLayoutManager();
            // This is only the cached copy, possibly with a null expense. The server copy arrives
            // later through onExpenseUpdated, and only if it differs.
            expense = repository.loadExpense(expenseId).getExpense();
            updateList();
        }
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void requestDelete() {
        repository.deleteExpense(expense.getId());
    }

    @Override
    public boolean canEdit() {
        // Editable only while there is no settlement and the session user owns the expense.
        // isOwner returns false when either side is null.
        return this.expense != null && this.expense.getSettlement() == null && isOwner(expense.getUser(), repository.getUserData());
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onExpenseLoaded(ExpenseResponse response) {
        // Results of comment and status writes come here and mark the screen as changed;
        // background refreshes go through onExpenseUpdated and do not.
        view.markChanged();
        this.expense = response.getExpense();
        updateList();
    }

    @Override
    public void onExpenseUpdated(ExpenseResponse response) {
        this.expense = response.getExpense();
        updateList();
    }

    @Override
    public void sendStatusChange(String comment, boolean isApproved) {

        String status = StringDecoder.decode(1689432042898378046L);
        // The status string sent depends on isApproved; the comment is passed through unchanged.
        if (isApproved) {
            status = StringDecoder.decode(1689432034308443454L);
        }

        repository.approveExpense(expense.getId(), status, comment);
    }

    @Override
    public void reload() {
        // The cached result is ignored here; the screen updates only if the server body differs
        // from the cache.
        repository.loadExpense(expenseId);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle savedInstance) {

        if (savedInstance != null) {
            expenseId = savedInstance.getString(StringDecoder.decode(1689432055783279934L));
        }
    }

    @Override
    public void onActionDone() {
        view.markChanged();
        view.finishScreen();
    }

    private void updateList() {

        // The menu is rebuilt even when the expense is null.
        view.refreshMenu();

        if (this.expense != null) {
            ArrayList<ExpenseItem> items = buildItems();

            // The adapter is created and attached once; later updates only replace its data.
            if (this.adapter == null) {
                this.adapter = new TimelineAdapter(items, adapterListener);
                view.setAdapter(this.adapter);
            } else {
                this.adapter.setData(items);
            }
        }
    }

    private ArrayList<ExpenseItem> buildItems() {

        ArrayList<ExpenseItem> items = new ArrayList<>();

        // Types 1 and 2 wrap the expense itself, and type 3 wraps each change log. Example: two
        // change logs make four items.
        items.add(new ExpenseItem(1, expense));
        items.add(new ExpenseItem(2, expense));
        for (ChangeLog item : expense.getChangeLogs()) {
            items.add(new ExpenseItem(3, item));
        }
        return items;
    }

    TimelineAdapter.ActionListener adapterListener = new TimelineAdapter.ActionListener() {

        @Override
        public void onDelete(String id) {
            // Confirming passes the given id to submitStatusComment as the status value.
            view.showConfirmDialog(TranslationManager.getTranslation(StringDecoder.decode(1689432021423541566L)), (dialog, which) -> submitStatusComment(id));
        }

        @Override
        public void onApprove() {
            view.showExpense(expense);
        }

        @Override
        public void onShare(String id) {
            // Confirming here, and in onComment and onEdit, posts the given id as the comment
            // text.
            view.showConfirmDialog(TranslationManager.getTranslation(StringDecoder.decode(1689431725070798142L)), (dialog, which) -> postComment(id));
        }

        @Override
        public void onComment(String id) {
            view.showConfirmDialog(TranslationManager.getTranslation(StringDecoder.decode(1689431935524195646L)), (dialog, which) -> postComment(id));
        }

        @Override
        public void onEdit(String id) {
            view.showConfirmDialog(TranslationManager.getTranslation(StringDecoder.decode(1689431819560078654L)), (dialog, which) -> postComment(id));
        }

        @Override
        public void onReject(String id) {
            // Enabled only for a settlement manager whose expense has a settlement with status 2.
            boolean enabled = expense.isSettlementManager() && expense.getSettlement() != null && expense.getSettlement().getStatus() == 2;
            view.setSettlementEnabled(enabled);
        }
    };

    private void submitStatusComment(String status) {
        repository.approveExpense(this.expense.getId(), status, StringDecoder.decode(1689432025718508862L));
    }

    private boolean isOwner(UserChat userChat, UserSession userData) {
        boolean result = false;

        if (userChat != null && userData != null) {
            // Compares the session user's id with the expense user's id.
            result = userData.getId().equals(userChat.getId());
        }
        return result;
    }

    private void postComment(String comment) {
        repository.addComment(expense.getId(), comment);
    }
}
