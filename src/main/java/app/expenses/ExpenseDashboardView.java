/*
 * Expense dashboard screen contract: attach the option adapter and layout manager, open tabs,
 * pending lists, the profile or a link, and show service errors.
 */
package app.expenses;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.incidences.adapter.IncidenceListAdapter;

import app.mvp.FormMessageView;

public interface ExpenseDashboardView extends FormMessageView {
    void openTab(int index);

    void setAdapter(IncidenceListAdapter optionItemAdapter);

    void setupLayoutManager();

    void openPendingList(int position);

    void openUserProfile();

    void errorService(HappyException e);

    void openLink(String url);
}
