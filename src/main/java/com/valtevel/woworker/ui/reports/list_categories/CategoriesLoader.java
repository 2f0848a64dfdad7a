/*
 * Contract for a source that takes a CategoriesListener and returns a TicketTypeList from
 * fetchCategories.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import app.model2.TicketTypeList;

interface CategoriesLoader {
    void setListener(CategoriesListener presenter);
    TicketTypeList fetchCategories();
}
