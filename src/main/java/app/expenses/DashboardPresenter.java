/*
 * Drives the expense dashboard. It reads a summary from the model, turns the summary's flags and
 * counts into option rows, and routes row taps to navigation on the screen. The presenter also
 * acts as the model's DashboardView: cached data comes back from loadSummary, fresher data arrives
 * later through onSummaryUpdated, and both paths rebuild the rows. The summary field is read both
 * when rows are built and when a settlement row is tapped.
 */
package app.expenses;

import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.attachments.OptionItem;
import app.incidences.adapter.IncidenceListAdapter;
import app.model2.ExpenseSummary;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

public class DashboardPresenter implements DashboardView {
    private final DashboardDataSource model;
    private final ExpenseDashboardView view;
    private IncidenceListAdapter adapter;
    private ExpenseSummary summary;

    public DashboardPresenter(ExpenseDashboardView view) {
        this.view = view;
        this.model = new DashboardModel(view.getContext());
        // Registering with the model routes fetch results, errors and the end of loading back here
        // and on to the screen.
        this.model.setView(this);
    }

    private void openProfile() {
        // An empty or null current settlement id opens the user profile; any other value is passed
        // to openLink as it is.
        if (TextUtils.isEmpty(this.summary.getCurrentSettlementId())) {
            this.view.openUserProfile();
        } else {
            this.view.openLink(this.summary.getCurrentSettlementId());
        }
    }

    private void updateAdapter() {
        ArrayList<OptionItem> items = this.buildItems();
        // The adapter is created and attached to the screen only once; later calls replace its
        // data, so the list keeps the same adapter.
        if (this.adapter == null) {
            this.adapter = new IncidenceListAdapter(items);
            this.view.setAdapter(this.adapter);
        } else {
            this.adapter.setData(items);
        }
    }

    private ArrayList<OptionItem> buildItems() {
        ArrayList<OptionItem> items = new ArrayList<>();
        // The three personal entries appear together or not at all, and they always come before
        // the manager entries.
        if (this.summary.isShowMyExpenses()) {
            items.add(new OptionItem(TranslationManager.getTranslation(StringDecoder.decode(1689437707960241470L)),
                    StringDecoder.decode(1689437622060895550L),
                    R.drawable.exp_dashboard_my_expense,
                    view -> DashboardPresenter.this.onExpenseClick(view)));
            items.add(new OptionItem(TranslationManager.getTranslation(StringDecoder.decode(1689437617765928254L)),
                    StringDecoder.decode(1689437536161549630L),
                    R.drawable.exp_dashboard_my_settlements,
                    view -> DashboardPresenter.this.onSettlementClick(view)));
            items.add(new OptionItem(TranslationManager.getTranslation(StringDecoder.decode(1689437531866582334L)),
                    StringDecoder.decode(1689437428787367230L),
                    R.drawable.exp_dashboard_current_settlement,
                    view -> DashboardPresenter.this.onCurrentSettlementClick(view)));
        }

        if (this.summary.isShowExpensesManager()) {
            String subtitle = StringDecoder.decode(1689437424492399934L);
            // A positive count fills the token in the translated subtitle: for example, a count of
            // 3 passes "3" to replaceTokens. A count of zero or less keeps the plain subtitle.
            if (this.summary.getExpensesManagerCount() > 0) {
                subtitle = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689437420197432638L)), String.valueOf(this.summary.getExpensesManagerCount()));
            }
            items.add(new OptionItem(TranslationManager.getTranslation(StringDecoder.decode(1689437351477955902L)),
                    subtitle,
                    R.drawable.exp_dashboard_pending_expenses,
                    view -> DashboardPresenter.this.onPendingExpensesClick(view)));
        }
        if (this.summary.isShowSettlementManager()) {
            String subtitle = StringDecoder.decode(1689437269873577278L);
            // Uses the same rule as the expenses manager row, with the settlement manager count.
            if (this.summary.getSettlementManagerCount() > 0) {
                subtitle = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689437265578609982L)), String.valueOf(this.summary.getSettlementManagerCount()));
            }
            items.add(new OptionItem(TranslationManager.getTranslation(StringDecoder.decode(1689437196859133246L)),
                    subtitle,
                    R.drawable.exp_dashboard_pending_settlements,
                    view -> DashboardPresenter.this.onPendingSettlementsClick(view)));
        }
        return items;
    }

    @Override
    public void loadSummary() {
        // The cached summary is null only when the stored JSON parses to null, and in that case no
        // rows are built until an update arrives.
        this.summary = this.model.getSummary();
        this.view.setupLayoutManager();
        if (this.summary != null) {
            this.updateAdapter();
        }
    }

    @Override
    public void onSummaryUpdated(ExpenseSummary summary) {
        this.summary = summary;
        this.updateAdapter();
    }

    /**
     * Personal expenses open tab 0 and pending expenses open tab 1; settlement rows call
     * openPendingList with 0 for the current settlement and 1 for pending settlements.
     */
    private void onExpenseClick(View v) {
        this.view.openTab(0);
    }

    private void onSettlementClick(View v) {
        this.openProfile();
    }

    private void onCurrentSettlementClick(View v) {
        this.view.openPendingList(0);
    }

    private void onPendingExpensesClick(View v) {
        this.view.openTab(1);
    }

    private void onPendingSettlementsClick(View v) {
        this.view.openPendingList(1);
    }

    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void reload() {
        // The cached value returned here is ignored; the screen changes only when the fetch
        // callback delivers a different summary.
        this.model.getSummary();
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }
}
