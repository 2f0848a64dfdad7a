/*
 * Operations the filter presenter calls on its screen: add the built form, set the theme colour,
 * report a service error and finish with the answers; messages come through FormMessageView.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.FormView;
import app.mvp.FormMessageView;

interface FilterTicketsView extends FormMessageView {
    void addFormView(FormView formView);

    void setColor(int color);

    void errorService(HappyException exception);

    void finishWithResult(ArrayList<GenericFieldAnswer> answers);
}
