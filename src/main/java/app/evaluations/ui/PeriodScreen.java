package app.evaluations.ui;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Screen hosting the period search field, pull-to-refresh and adapter; openDetail takes the
 * detail screen's extras.
 */
public interface PeriodScreen extends FormMessageView {
    void showEmptyView();

    void errorService(HappyException happyException);

    ClearableEditText getSearchField();

    SwipeRefreshLayout getRefreshLayout();

    void showList();

    boolean isAlertFilterOn();

    void openDetail(Bundle extras);

    void setAdapter(PeriodAdapter periodAdapter);

    void setTitle(String title);

    void setupSearch();
}
