/*
 * Summary of the user's expense and settlement sections. Three int flags decide which sections are
 * shown, two counters give the item counts for the manager sections, and currentSettlementId holds
 * the active settlement's id. The is-accessors turn each raw flag into a boolean through
 * AppUtils.isTypeOne, while the counters and the id pass through unchanged.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;

public class ExpenseSummary extends BaseResponse {
    @SerializedName("show_my_expenses")
    private int showMyExpenses;

    @SerializedName("current_settlement_id")
    private String currentSettlementId;

    @SerializedName("show_expenses_manager")
    private int showExpensesManager;

    @SerializedName("expenses_manager_count")
    private int expensesManagerCount;

    @SerializedName("show_settlement_manager")
    private int showSettlementManager;

    @SerializedName("settlement_manager_count")
    private int settlementManagerCount;

    /**
     * Flags and counters start at 0, and the id starts from a StringDecoder.decode value. Gson
     * keeps these whenever the matching keys are missing.
     */
    public ExpenseSummary() {
        showMyExpenses = 0;
        currentSettlementId = StringDecoder.decode(1689695345868459326L);
        showExpensesManager = 0;
        expensesManagerCount = 0;
        showSettlementManager = 0;
        settlementManagerCount = 0;
    }

    public String getCurrentSettlementId() {
        return currentSettlementId;
    }

    /**
     * A plain count returned as received. Nothing here checks it against the show flag.
     */
    public int getExpensesManagerCount() {
        return expensesManagerCount;
    }

    public int getSettlementManagerCount() {
        return settlementManagerCount;
    }

    /**
     * All three flags go through the same AppUtils.isTypeOne call, so how that helper reads an int
     * decides every section toggle in this class.
     */
    public boolean isShowExpensesManager() {
        return AppUtils.isTypeOne(showExpensesManager);
    }

    public boolean isShowMyExpenses() {
        return AppUtils.isTypeOne(showMyExpenses);
    }

    public boolean isShowSettlementManager() {
        return AppUtils.isTypeOne(showSettlementManager);
    }
}
