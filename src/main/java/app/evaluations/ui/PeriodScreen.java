package app.evaluations.ui;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Screen hosting the period search field, pull-to-refresh and adapter; restoreState takes a saved
 * Bundle.
 */
public interface PeriodScreen extends FormMessageView {
    void clearSearch();

    void errorService(HappyException happyException);

    ClearableEditText getSearchField();

    SwipeRefreshLayout getRefreshLayout();

    void hideProgress();

    boolean isSearchVisible();

    void restoreState(Bundle bundle);

    void setAdapter(PeriodAdapter periodAdapter);

    void setTitle(String str);

    void showSearchBar();
}
