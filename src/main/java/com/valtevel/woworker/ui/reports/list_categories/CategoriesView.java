/*
 * View contract the categories presenter drives: grid access, tile insertion, list or empty state,
 * errors and opening a type's tickets. showMessage, getActivity and getContext, which the
 * presenter also calls, come through FormMessageView.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.widget.GridLayout;
import android.widget.LinearLayout;

import app.mvp.FormMessageView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface CategoriesView extends FormMessageView {
    GridLayout getCategoriesGrid();
    void openTickets(TypeTicket selectedTicket);
    void addCategoryView(LinearLayout officialView);
    void errorService(HappyException error);
    void showList();
    void showEmpty();
}
