/*
 * Robolectric test of SettlementDetailPresenterImpl with FakeView, which keeps the adapter and
 * shows which of the two showAlert overloads was called. A parsed SettlementResponse is passed to
 * showSettlement, and the adapter's count and view types are checked. The reject callback is
 * reached through the presenter's listener field, and the test checks that a named settlement
 * leads to the confirming alert, with a listener, while an empty name leads to the plain titled
 * alert.
 */
package com.valtevel.woworker.ui.profile.expenses.settlement.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model2.SettlementResponse;
import app.settlement2.SettlementDetailView;
import app.settlements.ui.SettlementsAdapter;
import app.util.TestTranslations;

/**
 * Settlement detail and approval: a loaded settlement becomes its summary row, its action
 * row and one row per change-log entry; rejecting asks for confirmation only when the settlement
 * has a name, and otherwise only warns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettlementDetailPresenterImplTest {

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Builds a settlement with id 9, the given name and two change-log entries; the name goes into
     * the JSON unescaped, so it must not contain a quote.
     */
    private static SettlementResponse response(String name) {
        return new Gson().fromJson("{\"response\":{\"id\":\"9\",\"name\":\"" + name + "\","
                + "\"change_log\":[{\"user_name\":\"Ana\",\"description\":\"created\"},"
                + "{\"user_name\":\"Luis\",\"description\":\"sent\"}]}}", SettlementResponse.class);
    }

    @Test
    public void loadedSettlementShowsSummaryActionsAndChangeLogRows() {
        FakeView view = new FakeView();
        SettlementDetailPresenterImpl presenter = new SettlementDetailPresenterImpl(view);

        presenter.showSettlement(response("March"));

        assertNotNull(view.adapter);
        // 4 rows come from one summary, one action row and two change-log entries; types 1, 2 and
        // 3 mark them, index 3 being the second log row.
        assertEquals(4, view.adapter.getItemCount());
        assertEquals(1, view.adapter.getItemViewType(0));
        assertEquals(2, view.adapter.getItemViewType(1));
        assertEquals(3, view.adapter.getItemViewType(3));
    }

    @Test
    public void rejectAsksForConfirmationOnlyForANamedSettlement() {
        FakeView named = new FakeView();
        SettlementDetailPresenterImpl presenter = new SettlementDetailPresenterImpl(named);
        presenter.showSettlement(response("March"));
        // listener is read straight off the presenter, so it must stay visible to this package.
        presenter.listener.onReject("too high");
        assertNotNull(named.confirmListener);
        // The named case calls only the listener overload, so warningTitle stays null.
        assertNull(named.warningTitle);

        FakeView unnamed = new FakeView();
        SettlementDetailPresenterImpl other = new SettlementDetailPresenterImpl(unnamed);
        other.showSettlement(response(""));
        other.listener.onReject("too high");
        assertNull(unnamed.confirmListener);
        // With an empty name the presenter calls showAlert(title, message) instead and never
        // offers confirmation.
        assertNotNull(unnamed.warningTitle);
    }

    /**
     * The two showAlert overloads write different fields, so a test can tell a confirmation, which
     * comes with a listener, from a warning, which has a title only.
     */
    private static class FakeView implements SettlementDetailView {
        SettlementsAdapter adapter;
        DialogInterface.OnClickListener confirmListener;
        String warningTitle;

        @Override public void showOptions(SettlementsAdapter adapter) { this.adapter = adapter; }
        @Override public void showAlert(String message, DialogInterface.OnClickListener listener) { confirmListener = listener; }
        @Override public void showAlert(String title, String message) { warningTitle = title; }
        @Override public void editSettlement(Settlement settlement) { }
        @Override public void openExpenses(String settlementId) { }
        @Override public void setupLayoutManager() { }
        @Override public void showWarning(String message) { }
        @Override public void markChanged() { }
        @Override public void errorService(HappyException exception) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
