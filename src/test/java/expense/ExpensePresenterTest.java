/*
 * Feeds a parsed ExpenseList to an ExpensePresenter and checks what reaches the list view through
 * a recording FakeView. A non-empty answer results in an adapter holding one header row followed
 * by one row per expense, plus a showList call; an empty answer results in showNoData and no
 * adapter. Row taps are simulated through the presenter's adapterListener, which must turn a
 * selected expense into an openExpense call with that expense's id.
 */
package expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.expenses.ui.ExpenseAdapter;
import app.model2.ExpenseList;
import app.network.BaseRequest;
import app.util.TestTranslations;

/**
 * Expense list: received expenses become a filter header row and one row per expense, and
 * tapping a row opens that expense; an empty, unfiltered answer shows the empty state instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpensePresenterTest {

    @Before
    public void setUp() throws Exception {
        // Selects the Spanish test translations before any presenter is created, so texts read
        // during a test come from that set.
        TestTranslations.useSpanish();
    }

    /**
     * Gson fills only the fields present in the JSON, so an expense given just an id still parses.
     */
    private static ExpenseList list(String json) {
        return new Gson().fromJson(json, ExpenseList.class);
    }

    @Test
    public void expensesBecomeHeaderAndRowsAndARowOpensItsExpense() {
        FakeView view = new FakeView();
        ExpensePresenter presenter = new ExpensePresenter(view);

        ExpenseList answer = list("{\"expenses\":[{\"id\":\"e1\"},{\"id\":\"e2\"}]}");
        presenter.setResponse(answer);

        assertNotNull(view.adapter);
        // Two expenses give three items: position 0 is the header (view type 1), and positions 1
        // and 2 are the expense rows (view type 2).
        assertEquals(3, view.adapter.getItemCount());
        assertEquals(1, view.adapter.getItemViewType(0));
        assertEquals(2, view.adapter.getItemViewType(2));
        assertTrue(view.listShown);
        assertFalse(view.noData);

        Expense second = answer.getExpenses().get(1);
        // Calls the listener the adapter would call on a tap, so the test does not need to bind
        // and click a row view.
        presenter.adapterListener.onExpenseSelected(second);
        assertEquals("e2", view.openedId);
    }

    @Test
    public void emptyUnfilteredAnswerShowsNoData() {
        FakeView view = new FakeView();
        ExpensePresenter presenter = new ExpensePresenter(view);

        // No filter is set in this answer, and an empty list then leads to the empty state.
        presenter.setResponse(list("{\"expenses\":[]}"));

        assertTrue(view.noData);
        // No adapter is handed over when the empty state is shown.
        assertNull(view.adapter);
    }

    /**
     * Records only what the assertions read; getContext returns the Robolectric application so the
     * presenter has a real context, while getActivity returns null.
     */
    private static class FakeView implements ExpenseListView {
        ExpenseAdapter adapter;
        boolean listShown;
        boolean noData;
        String openedId;

        @Override public void setAdapter(ExpenseAdapter adapter) { this.adapter = adapter; }
        @Override public void showList() { listShown = true; }
        @Override public void showNoData() { noData = true; }
        @Override public void openExpense(String id) { openedId = id; }
        @Override public void setupAddButton() { }
        @Override public void setupSwipeRefresh() { }
        @Override public void errorService(HappyException errorException) { }
        @Override public void openAddExpense() { }
        @Override public void openFilter(BaseRequest filter) { }
        @Override public void setupLayoutManager() { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
