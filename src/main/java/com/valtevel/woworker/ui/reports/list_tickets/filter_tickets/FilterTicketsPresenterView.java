/*
 * Callbacks the filter loader uses to deliver form fields, report errors and open or close loading
 * messages; getFormView exposes the form listener.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.TicketListener;
import app.model2.FormFields;

interface FilterTicketsPresenterView {
    void showFormData(FormFields item);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean isCancelable);

    TicketListener getFormView();
}
