/*
 * Coordinates the filter form. It reads the colour, category id and earlier answers from the
 * intent, and asks FilterFieldsLoader for the category's fields. Those fields are pre-filled with
 * the matching earlier answers and wrapped in a FormView that the activity adds to its layout. On
 * confirm it validates the form and shows the errors in an alert or, if the form is valid, returns
 * the answers through the view. It also passes loading and error signals from the loader to the
 * activity.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Intent;
import android.text.TextUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.FormView;
import app.form.TicketListener;
import app.model2.FormFields;
import app.model2.UserSession;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

public class FilterTicketsPresenter implements FilterTicketsPresenterView, TicketListener {

    private final FilterTicketsView view;
    private final FilterTicketsModel model;
    private final UserSession userData;
    private FormView formView;
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    private int categoryId;
    private int color;

    public FilterTicketsPresenter(FilterTicketsView view, Intent intent) {
        this.view = view;
        model = new FilterFieldsLoader(view.getActivity());
        // The presenter is registered before loadFilters so the loader's callbacks reach it.
        model.setPresenter(this);
        userData = model.getUserData();
        readIntent(intent);
        view.setColor(color);
        // -1 is the default when the intent has no category id; then no fields are loaded and
        // formView stays null.
        if (categoryId != -1)
            model.loadFilters(categoryId);
    }

    private void readIntent(Intent intent) {
        color = intent.getIntExtra(StringDecoder.decode(1689878388784680254L),
                view.getContext().getResources().getColor(R.color.profile_incidences_1));
        categoryId = intent.getIntExtra(StringDecoder.decode(1689878363014876478L), -1);
        // May be null if the intent carries no answers; an empty list is used then.
        answers = (ArrayList<GenericFieldAnswer>) intent.getSerializableExtra(StringDecoder.decode(1689878341540039998L));
        if (answers == null) answers = new ArrayList<>();
    }

    @Override
    public void showFormData(FormFields item) {
        attachAnswers(item);
        formView = new FormView(view.getActivity(), item, userData, this);
        formView.setColorView(color);
        formView.loadForm();
        view.addFormView(formView);
    }

    private void attachAnswers(FormFields formFields) {
        // Each field gets a fresh list of the answers whose field id equals its own, or an empty
        // list if none match. For example, saved answers for fields A, A and B give field A two
        // values, B one and C none.
        for (GenericField field : formFields.getFormFields()) {
            ArrayList<GenericFieldAnswer> fieldAnswers = new ArrayList<>();
            for (GenericFieldAnswer answer : answers) {
                if (field.getId().equals(answer.getFieldId())) {
                    fieldAnswers.add(answer);
                }
            }
            field.setValues(fieldAnswers);
        }
    }

    @Override
    public void onTicketSelected(Ticket ticket) {
        if (ticket == null) {
            return;
        }
        ArrayList<String> documents = new ArrayList<>();
        for (DocumentTicket documentTicket : ticket.getDocuments()) {
            // Only the last token of each document URL is kept; both document lists feed the list
            // passed to discardRemovedFiles.
            String gal = AppUtils.getLastToken(documentTicket.getUrl());
            documents.add(gal);
        }
        for (DocumentTicket documentTicket : ticket.getDocumentsInfo()) {
            String gal = AppUtils.getLastToken(documentTicket.getUrl());
            documents.add(gal);
        }
        formView.discardRemovedFiles(documents);
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onConfirm() {
        // formView exists only after showFormData, so confirming before the fields load does
        // nothing.
        if (formView == null) return;
        GenericFormValidation validationResult = formView.buildValidation();
        if (!TextUtils.isEmpty(validationResult.getErrors())) {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689878251345726782L)), validationResult.getErrors());
        } else if (formView.isFormValid()) {
            view.finishWithResult(validationResult.getGenericFieldAnswers());
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStepChanged(int step) {
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean isCancelable) {
        view.showMessage(message);
    }

    @Override
    public TicketListener getFormView() {
        // Returns this presenter, so the activity's apply button reaches onConfirm here.
        return this;
    }

}
