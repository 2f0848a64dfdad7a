/*
 * Operations the presenter calls on the comparison screen: header and color setup, direct access
 * to the month and year spinners and other widgets it fills, list or empty-state switches,
 * selection display, menu refresh and error display; it extends FormMessageView.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.filter.CategoryFilterView;
import app.mvp.FormMessageView;

import java.util.ArrayList;

interface ActionCompareScreen extends FormMessageView {

    void showHeader(String s, int mode);

    void setTextColor(int color);

    RecyclerView getRecyclerView();

    void errorService(HappyException ex);

    void showList();

    void showEmptyView();

    void showSelection(ArrayList<Object> items);

    Spinner getMonthSpinner();

    void resetSpinners();

    Spinner getYearSpinner();

    void refreshMenu();

    LinearLayout getContainer();

    CategoryFilterView getBottomSheet();
}
