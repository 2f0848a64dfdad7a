/*
 * Callbacks through which the categories loader reports data, errors and loading state, plus the
 * loadCategories entry the screen calls.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketTypeList;

interface CategoriesListener {
    void loadCategories();
    void onDataLoaded(TicketTypeList categories);
    void errorService(HappyException error);
    void finishLoading();
    void startLoading(String message, boolean b);
}
