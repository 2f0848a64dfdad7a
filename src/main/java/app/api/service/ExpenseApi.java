/*
 * Maps thirteen expense operations onto POST endpoints under /api/expenses. They cover summaries,
 * cost centers, single and listed expenses and settlements, adding and removing entries, and
 * actions on expenses and settlements. Each method returns an idle Retrofit Call that posts the
 * caller-built RequestBody unchanged and yields the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseApi {
    @POST("/api/expenses/resume")
    Call<String> resume(@Body RequestBody body);

    @POST("/api/expenses/list_settlements")
    Call<String> listSettlements(@Body RequestBody body);

    @POST("/api/expenses/list_expenses")
    Call<String> listExpenses(@Body RequestBody body);

    /**
     * Actions on expenses and on settlements each come in a user variant and a manager variant at
     * four distinct paths. Choosing the wrong method sends the request to a different server
     * route.
     */
    @POST("/api/expenses/expense_user_action")
    Call<String> expenseUserAction(@Body RequestBody body);

    @POST("/api/expenses/add_settlement")
    Call<String> addSettlement(@Body RequestBody body);

    @POST("/api/expenses/settlement_manager_action")
    Call<String> settlementManagerAction(@Body RequestBody body);

    @POST("/api/expenses/expense")
    Call<String> expense(@Body RequestBody body);

    @POST("/api/expenses/costcenters")
    Call<String> costcenters(@Body RequestBody body);

    @POST("/api/expenses/remove_expense")
    Call<String> removeExpense(@Body RequestBody body);

    @POST("/api/expenses/add_expense")
    Call<String> addExpense(@Body RequestBody body);

    @POST("/api/expenses/settlement_user_action")
    Call<String> settlementUserAction(@Body RequestBody body);

    @POST("/api/expenses/expense_manager_action")
    Call<String> expenseManagerAction(@Body RequestBody body);

    @POST("/api/expenses/settlement")
    Call<String> settlement(@Body RequestBody body);

}
