/*
 * Contract a screen implements for its presenter: loading indicators, state restore, layout id,
 * data display, messages and service errors, plus an isActive check and keyboard hiding.
 */
package ui.base.mvp;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface BaseView {

    void showLoading();

    void finishLoading();

    void restoreState(Bundle bundle);

    int getLayoutId();

    void loadData();

    void showData(Object data);

    void attachView(ItemListView view);

    void showMessage(String stringError);
    void errorService(HappyException e);

    boolean isActive();

    void hideKeyboard();
}
