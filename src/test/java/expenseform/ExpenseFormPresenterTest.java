/*
 * Checks how an ExpenseFormPresenter sets up the form from a restored expense and the viewer's
 * role flags. presenterFor builds a presenter on a FakeView that does nothing and, when it
 * receives JSON, restores an Expense into it through a Bundle, just as a screen would on opening
 * an existing expense. The tests then ask only for getFieldCount, isFieldVisible and isComplete,
 * so the results depend on the expense's status and manager flags and on the cost-center list
 * given to showForm.
 */
package expenseform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.CostCenterList;

import strings.StringDecoder;

/**
 * Adding or editing an expense: a new expense is fully editable; an expense already sent is shown
 * read-only, a settlement manager sees fields 1 and 2 of it and a cost-center manager field 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpenseFormPresenterTest {

    private static ExpenseFormPresenter presenterFor(String expenseJson) {
        // With a null JSON string the presenter gets no restored state, which is the case of a
        // brand-new expense.
        ExpenseFormPresenter presenter = new ExpenseFormPresenter(new FakeView());
        if (expenseJson != null) {
            Expense expense = new Gson().fromJson(expenseJson, Expense.class);
            Bundle extras = new Bundle();
            // The presenter checks one key and reads another; both carry the expense here.
            extras.putSerializable(StringDecoder.decode(1689434229036731710L), expense);
            extras.putSerializable(StringDecoder.decode(1689434194676993342L), expense);
            // The expense has to be in the Bundle before restoreState runs, because the presenter
            // reads its state from these extras.
            presenter.restoreState(extras);
        }
        return presenter;
    }

    @Test
    public void fieldModeAndVisibilityFollowTheExpenseAndTheViewersRole() {
        ExpenseFormPresenter fresh = presenterFor(null);
        // A new expense: getFieldCount returns 0 and field 0 is visible.
        assertEquals(0, fresh.getFieldCount());
        assertTrue(fresh.isFieldVisible(0));

        // Status 2 with is_settlement_manager set: getFieldCount returns 1, fields 1 and 2 are
        // visible and field 0 is hidden.
        ExpenseFormPresenter settlementManager = presenterFor("{\"id\":\"e1\",\"status\":2,\"is_settlement_manager\":1}");
        assertEquals(1, settlementManager.getFieldCount());
        assertTrue(settlementManager.isFieldVisible(1));
        assertTrue(settlementManager.isFieldVisible(2));
        assertFalse(settlementManager.isFieldVisible(0));

        // Status 0 with is_costcenter_manager set: getFieldCount returns 0, field 1 is visible and
        // field 2 is not.
        ExpenseFormPresenter costCenterManager = presenterFor("{\"id\":\"e1\",\"status\":0,\"is_costcenter_manager\":1}");
        assertEquals(0, costCenterManager.getFieldCount());
        assertTrue(costCenterManager.isFieldVisible(1));
        assertFalse(costCenterManager.isFieldVisible(2));
    }

    @Test
    public void anExpenseWhoseCostCenterIsNoLongerListedStillOpensTheForm() {
        // The expense names cost center "gone", while the list passed to showForm holds only
        // "cc1", whose category "c1" matches the expense's category.
        ExpenseFormPresenter presenter = presenterFor("{\"id\":\"e1\",\"status\":0,\"costcenter\":{\"id\":\"gone\"},\"category\":{\"id\":\"c1\"}}");
        presenter.showForm(new Gson().fromJson("{\"costcenters\":[{\"id\":\"cc1\",\"categories\":[{\"id\":\"c1\"}]}]}", CostCenterList.class));
        // showForm must return without throwing, and the form does not count as complete because
        // the expense's cost center is not among those listed.
        assertFalse(presenter.isComplete());
    }

    /**
     * A view with no behaviour: validation rules are null and every callback is empty, so the
     * checks rest only on the presenter's own answers.
     */
    private static class FakeView implements FormValidationView {
        @Override public GenericFormValidation getValidationRules() { return null; }
        @Override public void finishScreen() { }
        @Override public void onCostCenterChanged() { }
        @Override public void showMissingFields(ArrayList<String> invalidFields) { }
        @Override public void setupSubmitButton() { }
        @Override public void onCategoryChanged() { }
        @Override public void errorService(HappyException appError) { }
        @Override public void onCountryChanged() { }
        @Override public void onSaveSuccess() { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
