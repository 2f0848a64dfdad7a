/*
 * Gson wrapper that carries the "expenses" array as Expense beans, next to the fields of
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Expense;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class ExpenseList extends BaseResponse {
    @SerializedName("expenses")
    private ArrayList<Expense> expenses;

    public ExpenseList() {
        expenses = new ArrayList<>();
    }

    public ArrayList<Expense> getExpenses() {
        // A null field, which comes from a JSON null, is replaced by a stored empty list. Later
        // calls return that same instance.
        if (expenses == null) expenses = new ArrayList<>();
        return expenses;
    }
}
