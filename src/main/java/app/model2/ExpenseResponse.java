/*
 * Wraps a single Expense sent under the JSON key "response". The constructor sets nothing, so a
 * missing key leaves getExpense returning null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Expense;

import app.prefs.BaseResponse;

public class ExpenseResponse extends BaseResponse {
    @SerializedName("response")
    private Expense expense;

    public ExpenseResponse() {
    }

    public Expense getExpense() {
        return expense;
    }
}
