package app.presenter;

import app.mvp.FormDataSource;

/**
 * Operations a view calls on its presenter; getUserData comes from FormDataSource, and
 * DataPresenter overrides it.
 */
public interface PresenterContract extends FormDataSource {
    void loadReport(int actualTab, int viewType, int changeType, String startDate, String endDate, boolean dialog, boolean isPagination);

    void attachView(ListView view);

    void loadByDate(String date);
}
