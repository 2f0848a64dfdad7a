/*
 * View contract for the ticket tabs screen: toolbar title, tab color, building, showing and laying
 * out tabs, and reporting errors.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.mvp.FormMessageView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsView extends FormMessageView {
    void updateToolbar(String title);

    void showTabs(TypeTicket type);

    void errorService(HappyException error);

    void setTabColor(int tabColor);

    void clearTabs();

    void addTab(int position, String title, int id);

    void layoutTabs();
}
