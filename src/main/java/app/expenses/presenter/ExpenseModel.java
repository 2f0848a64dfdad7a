/*
 * Request layer contract: attach a callback, then request everything or a filtered set.
 */
package app.expenses.presenter;

public interface ExpenseModel {

    void attachView(RequestCallback requestCallback);

    void requestAll();

    void requestFiltered(String filterType, String date, String folio);
}
