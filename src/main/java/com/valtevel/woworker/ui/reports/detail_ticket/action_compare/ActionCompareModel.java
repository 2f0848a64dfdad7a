/*
 * Contract the presenter uses to read and write stored comparison responses, keyed either by
 * ticket filter or by action, filter, month and year.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

interface ActionCompareModel {

    void attach(ActionCompareView presenter);

    void storeResponse(String reportId, String filter, String response);

    String getCached(String filter, String appliedFilter);

    void clear();

    void setFilter(String guid);

    String queryCache(String category, String filter, String month, String year);

    void saveCache(String category, String filter, String month, String year, String response);

}
