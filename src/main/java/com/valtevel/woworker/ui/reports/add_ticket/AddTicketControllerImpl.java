package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.AbstractFormEvents;
import app.form.FormView;
import app.form.SubmitAction;
import app.model2.FormFields;
import app.model2.Link;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;
import app.util.pair.Pair;

import strings.StringDecoder;

/**
 * Reads how the add-ticket screen was opened, loads the form of the ticket's category, shows it
 * and sends the answers through the presenter; the presenter's results end up in the view.
 * The screens that open it put the same things under their own hidden names, read here with the
 * same decode calls they use.
 */
class AddTicketControllerImpl implements AddTicketController {

    /** The ticket's type (TypeTicket): list of tickets, vacations, requests, ticket detail, signatures, documents. */
    private static final long[] TYPE_KEYS = {1689872775262424382L, 1689960229386505534L, 1689958227931745598L,
            1689882447528774974L, 1689962686107798846L, 1689953817000332606L};
    /** The screen's colour: list of tickets, working hours, requests, vacations, ticket detail. */
    private static final long[] COLOR_KEYS = {1689872723722816830L, 1689915742115253566L, 1689960177846897982L,
            1689958176392138046L, 1689883096068836670L};
    /** The title: ticket detail, signatures, documents. */
    private static final long[] TITLE_KEYS = {1689882395989167422L, 1689962634568191294L, 1689953765460725054L};
    /** The selected type id (3 working hours, 6 screenshot report): base screen, chat options, working hours. */
    private static final long[] SELECTED_TYPE_KEYS = {1689465431974137150L, 1689486919695519038L, 1689915763590090046L};
    /** The screenshot to report: base screen, chat options. */
    private static final long[] SCREENSHOT_KEYS = {1689465522168450366L, 1689486936875388222L};
    /** The category id, as text: intent factory, process action. */
    private static final long[] CATEGORY_KEYS = {1689905236625247550L, 1689814522620988734L};
    /** The guid of the ticket that gets more data: process action. */
    private static final long GUID_KEY = 1689814428131708222L;
    /** From the ticket detail: the ticket id, its fields and the action taken. */
    private static final long TICKET_ID_KEY = 1689883272162495806L;
    private static final long FIELDS_KEY = 1689883199148051774L;
    private static final long ACTION_KEY = 1689882984399686974L;

    private final AddTicketView view;
    private final AddTicketPresenter presenter;

    private TypeTicket typeTicket;
    private int categoryId = -1;
    private int selectedType = -1;
    private int ticketId = 0;
    private int themeColor = com.valtevel.woworker.utils.AppUtils.colorPrimary;
    private String title;
    private String screenshot;
    private String ticketGuid;
    private ActionTicket action;
    private UserInfo selectedUser;
    private FormView formView;
    private boolean pendingChanges = false;

    AddTicketControllerImpl(AddTicketView view, Intent intent) {
        this.view = view;
        this.presenter = new AddTicketPresenterImpl(view.getContext());
        this.presenter.attachView(this);

        readExtras(intent);
        view.setThemeColor(themeColor);

        FormFields fields = (FormFields) intent.getSerializableExtra(StringDecoder.decode(FIELDS_KEY));
        if (fields != null) {
            // The ticket detail already holds the action's form.
            showFormFields(fields);
        } else {
            refreshData();
        }
    }

    private void readExtras(Intent intent) {
        for (long key : TYPE_KEYS) {
            if (intent.hasExtra(StringDecoder.decode(key)))
                typeTicket = (TypeTicket) intent.getSerializableExtra(StringDecoder.decode(key));
        }
        for (long key : COLOR_KEYS) {
            if (intent.hasExtra(StringDecoder.decode(key)))
                themeColor = intent.getIntExtra(StringDecoder.decode(key), themeColor);
        }
        for (long key : TITLE_KEYS) {
            if (intent.hasExtra(StringDecoder.decode(key)))
                title = intent.getStringExtra(StringDecoder.decode(key));
        }
        for (long key : SELECTED_TYPE_KEYS) {
            if (intent.hasExtra(StringDecoder.decode(key)))
                selectedType = intent.getIntExtra(StringDecoder.decode(key), selectedType);
        }
        for (long key : SCREENSHOT_KEYS) {
            if (intent.hasExtra(StringDecoder.decode(key)))
                screenshot = intent.getStringExtra(StringDecoder.decode(key));
        }
        for (long key : CATEGORY_KEYS) {
            String id = intent.getStringExtra(StringDecoder.decode(key));
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id))
                categoryId = Integer.parseInt(id);
        }
        if (typeTicket != null) {
            categoryId = typeTicket.getIdTicketCategory();
        }
        ticketGuid = intent.getStringExtra(StringDecoder.decode(GUID_KEY));
        ticketId = intent.getIntExtra(StringDecoder.decode(TICKET_ID_KEY), ticketId);
        action = (ActionTicket) intent.getSerializableExtra(StringDecoder.decode(ACTION_KEY));
    }

    /**
     * Loads the form of the ticket's category; without a category, the form of the selected type.
     */
    @Override
    public void refreshData() {
        presenter.loadTicket(categoryId != -1 ? categoryId : selectedType);
    }

    /**
     * A new form replaces the one shown; an empty form leaves the empty state.
     */
    @Override
    public void showFormFields(FormFields answers) {
        if (formView != null && formView.getParent() != null) {
            ((ViewGroup) formView.getParent()).removeView(formView);
        }
        formView = new FormView(view.getActivity(), answers, presenter.getUserData(), null);
        formView.setColorView(themeColor);
        if (!TextUtils.isEmpty(screenshot)) {
            formView.setUriScreenshot(Uri.parse(screenshot));
        }
        formView.setFormEvents(new AbstractFormEvents() {
            @Override
            public void onFieldChanged(GenericField field) {
                pendingChanges = true;
            }
        });
        formView.loadForm();
        view.hideActionViews();
        view.addCustomView(formView);
        view.setEmptyState(answers.getFormFields().isEmpty());
    }

    /**
     * Sends the form's answers when they are complete; otherwise shows what is missing. Answers for
     * a ticket that already exists are added to it, others open a new ticket.
     */
    @Override
    public SubmitAction getSubmitAction() {
        return () -> {
            if (formView == null || !formView.isFormValid()) return;
            GenericFormValidation validation = formView.buildValidation();
            if (!TextUtils.isEmpty(validation.getErrors())) {
                view.showAlert(getTicketTitle(), validation.getErrors());
                return;
            }
            ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
            if (!TextUtils.isEmpty(ticketGuid)) {
                presenter.submitTicket(getTicketTitle(), ticketGuid, false, categoryId, answers);
            } else {
                presenter.submitFormAnswers(categoryId, null, action != null ? action.getId() : selectedType, ticketId, answers);
            }
        };
    }

    @Override
    public String getTicketTitle() {
        if (!TextUtils.isEmpty(title)) return title;
        if (typeTicket != null) return typeTicket.getName();
        return "";
    }

    /** The form's answers were sent (a new ticket, or the form of a ticket's action): the screen ends as sent. */
    @Override
    public void onTicketSent(TicketResponse ticketResponse) {
        view.onTicketSent();
    }

    /** The answers were added to the existing ticket: the screen ends as saved. */
    @Override
    public void onTicketSaved(TicketResponse response) {
        view.onTicketSaved();
    }

    @Override
    public void showDetail(TicketResponse detail) {
        view.onTicketSent();
    }

    /** The server's checks of the answers, shown at their fields. */
    @Override
    public void showAnswers(ArrayList<GenericFieldAnswer> answers, int itemUniqueIdentifier) {
        if (formView != null) formView.setApiValidation(answers);
    }

    @Override
    public void onCatalogLoaded(UserInfoListResponse response) {
        ArrayList<Pair> items = new ArrayList<>();
        for (UserInfo user : response.getUserInfo()) {
            items.add(new Pair(user.getValue(), user));
        }
        view.showTypeOptions(items);
    }

    @Override
    public void setSelectedUser(UserInfo userInfo) {
        selectedUser = userInfo;
        view.setButtonText(userInfo.getValue());
    }

    @Override
    public void onFormLoaded(Link response) {
        if (!TextUtils.isEmpty(response.getLink())) view.openExternalUrl(response.getLink());
    }

    @Override
    public void showList(SignStatusResponse response) {
        refreshData();
    }

    @Override
    public void startLoading(String message, boolean closeable) {
        view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showMessage(String message) {
        view.showAlert(getTicketTitle(), message);
    }

    @Override
    public void setSelectedType(int type) {
        selectedType = type;
    }

    @Override
    public int getSelectedTypeId() {
        return selectedType;
    }

    @Override
    public boolean hasPendingChanges() {
        return pendingChanges;
    }

    @Override
    public TypeTicket getTypeTicket() {
        return typeTicket;
    }

    /** Files uploaded for a ticket that is not sent are removed from the server. */
    @Override
    public void onBackPressed() {
        if (formView != null) formView.discardCanceledFiles();
    }
}
