/*
 * Data source the expense presenter uses: loadExpense returns a cached expense right away, the
 * other operations send requests, and results reach the registered listener.
 */
package app.expense;

import app.model2.ExpenseResponse;
import app.model2.UserSession;

public interface ExpenseDataSource {

    ExpenseResponse loadExpense(String expenseId);

    void approveExpense(String id, String status, String comment);

    void deleteExpense(String id);

    void addComment(String id, String comment);

    UserSession getUserData();

    void setListener(ExpenseRepositoryListener listener);
}
