/*
 * Callbacks and queries the presenter implements for its model and screen: results such as the
 * years list and the comparison report arrive through the on-methods, while getReport and
 * getLegendData expose the last report shown.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarYearsResponse;
import app.model2.ComparativeCalendarResponse;

import java.util.ArrayList;

interface ActionCompareView {

    void onItemsSelected(ArrayList<Object> items);

    void onSearchChanged(String searchTerm);

    String getTitle();

    void onReportLoaded(ComparativeCalendarResponse report);

    void errorService(HappyException ex);

    void onYearsLoaded(CalendarYearsResponse yearOptions);

    void reloadData();

    void finishLoading();

    ArrayList<BaseData> getLegendData();

    ComparativeCalendarResponse getReport();

    void startLoading(String message, boolean b);
}
