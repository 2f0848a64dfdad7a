/*
 * Drives the vacations calendar screen. It reads an optional ticket from the launching intent,
 * asks its repository for one year's calendar, and feeds the result into a single adapter that is
 * built once and then updated in place. Calendar data comes either straight from createRequest,
 * when its status is OK, or later through the showCalendar callback, and both paths end in
 * refreshView. The guid field switches the mode: when it is empty, the requests button and, if the
 * session config enables interactive creation, a ticket-type menu are offered. Most other
 * callbacks forward directly to the view.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarResponse;
import app.model2.TicketTypeList;
import app.model2.UserSession;

import app.thumb.Thumbnail;

import app.util.DateUtils;

import calendar2.CalendarView;
import calendar2.TicketModel;
import calendar2.TicketView;

import strings.StringDecoder;

import java.util.ArrayList;

class VacationsPresenter implements CalendarView {

    /**
     * Replaced by the ticket's guid in readIntent; it is passed to every createRequest call and to
     * the adapter.
     */
    private String guid = StringDecoder.decode(1689958550054292798L);
    private String startDate = StringDecoder.decode(1689958545759325502L);
    private final TicketView view;
    private final TicketModel model;
    /**
     * Typed as Object and cast to VacationsAdapter when updating; null means the list has not been
     * built yet.
     */
    private Object adapter;
    /**
     * Starts at the current year, may be overwritten by readIntent from the ticket's start date,
     * and later by loadYear.
     */
    private int year;
    private CalendarResponse calendar;

    public VacationsPresenter(final TicketView view, final Intent data) {
        super();

        this.view = view;
        // The repository gets this presenter through setView so its asynchronous results come back
        // through the CalendarView callbacks.
        model = new VacationsRepository(view.getContext());
        model.setView(this);

        UserSession session = model.getUserData();


        // The current year is set before readIntent so that a ticket in the intent can override
        // it, and readIntent runs before createRequest so the request uses the ticket's guid and
        // year.
        year = DateUtils.getCurrentYear();
        readIntent(data);
        CalendarResponse quest = model.createRequest(year, guid, false);
        // Only an OK response is shown at once; otherwise the screen waits for showCalendar.
        if (quest.isStatusOk()) {
            this.calendar = quest;
            refreshView();
        }
        // The ticket-type menu is offered only when the config allows interactive creation and no
        // ticket guid came in the intent.
        if (session.getConfig().isInteractiveEnabled()) {
            if (TextUtils.isEmpty(guid)) {
                showSummary(model.getSettings());
            }
        }
    }

    private void showTicketMenu(final TypeTicket vacation) {
        // Parallel lists: buttons starts with a header entry at index -1 in the start color, then
        // holds one entry per selectable type.
        ArrayList<Thumbnail> buttons = new ArrayList<>();
        ArrayList<TypeTicket> types = new ArrayList<>();
        buttons.add(new Thumbnail(-1, vacation.getName(), 0, view.getStartColor()));

        // With children, each child that allows interactive creation becomes an entry whose index
        // is its position in types, where the screen looks the pick up.
        if (vacation.getChildren().size() > 0) {
            for (int i = 0; i < vacation.getChildren().size(); i++) {
                TypeTicket hijo = vacation.getChildren().get(i);
                if (hijo.getCanInteractive() == 1) {
                    buttons.add(new Thumbnail(types.size(), hijo.getName(), 0, 0));
                    types.add(hijo);
                }
            }
        } else {
            // Without children, the parent itself is the only candidate and takes index 0.
            if (vacation.getCanInteractive() == 1) {
                buttons.add(new Thumbnail(0, vacation.getName(), 0, 0));
                types.add(vacation);
            }

        }
        // The header alone gives size 1, so the menu appears only if at least one type was
        // selectable. Example: three children, two with canInteractive 1, give buttons at -1, 0, 1
        // and two types.
        if (buttons.size() > 1) {
            view.showTypes(types, buttons);
        }
    }

    /**
     * Cargar el Adapter
     */
    private void refreshView() {
        // The first call builds and attaches the adapter; later calls only push new data so the
        // list keeps the same adapter.
        if (adapter == null) {
            if (TextUtils.isEmpty(guid)){
                view.showRequestsButton();
            }

            buildResumeRows();
            adapter = new VacationsAdapter(view.getActivity(), calendar, buildResumeRows(), guid, startDate, this);
            view.setAdapter(adapter);
        } else {
            ((VacationsAdapter) adapter).updateData(calendar, buildResumeRows());
        }

        // Reached on both the build and the update path.
        view.showList();
    }

    // Tipo 1: cabecera del resumen, tipo 2: elemento del resumen
    private ArrayList<ResumeRow> buildResumeRows() {
        // Two resumes with 3 and 1 items give 6 rows: header, 3 items, header, 1 item.
        ArrayList<ResumeRow> result = new ArrayList<>();
        for (CalendarResume resume : calendar.getResume()) {
            result.add(new ResumeRow(resume.getTitle(), StringDecoder.decode(1689958434090175806L), StringDecoder.decode(1689958429795208510L), 1));
            for (CalendarResume.CalendarResumeItem item : resume.getItems()) {
                result.add(new ResumeRow(StringDecoder.decode(1689958425500241214L), item.getName(), item.getValue(), 2));
            }
        }

        return result;
    }


    private void readIntent(final Intent data) {
        // Acts only when the extra is present and the deserialized ticket is not null; otherwise
        // the defaults stay.
        if (data.hasExtra(StringDecoder.decode(1689958541464358206L))) {
            Ticket ticket = (Ticket) data.getSerializableExtra(StringDecoder.decode(1689958511399587134L));
            if (ticket != null) {
                guid = ticket.getGuid();
                startDate = ticket.getLaborRequestStartDate();
                // The calendar opens on the year in which the request starts, parsed from the
                // start date with a fixed pattern.
                year = DateUtils.getYear(DateUtils.parseDate(ticket.getLaborRequestStartDate(), StringDecoder.decode(1689958481334816062L)));
                view.useIncidenceColors();
                view.showTitle(ticket.getUserName());
                view.collapseHeader();
            }
        }
    }

    @Override
    public void showSummary(TicketTypeList ticketTypes) {
        // Null or empty lists are ignored, and only the first type is used, as the parent of the
        // menu.
        if (ticketTypes != null) {
            if (ticketTypes.getTicketTypes().size() > 0) {
                showTicketMenu(ticketTypes.getTicketTypes().get(0));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            view.showWarning(message);
        }
    }

    @Override
    public void loadYear(int newYear) {
        // Stored before the request so that a later refreshList reloads the same year.
        year = newYear;
        CalendarResponse quest = model.createRequest(year, guid, true);
        if (quest.getStatus() == 1) {
            this.calendar = quest;
            refreshView();

        }
    }

    @Override
    public void showCalendar(CalendarResponse response) {
        // Replaces the calendar without a status check, then stops the loading indicator and
        // refreshes the list.
        calendar = response;
        view.finishLoading();
        refreshView();
    }

    /**
     * The result is not applied here; it arrives later through showCalendar.
     */
    @Override
    public void refreshList() {
        model.createRequest(year, guid, false);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showProgress) {
        // showProgress is ignored; only the message reaches the view.
        view.showMessage(message);
    }

    @Override
    public void showDays(ArrayList<CalendarDay> calendarDays, int day, int month) {
        view.showDays(calendarDays, day, month);
    }

    @Override
    public void openRequests() {
        // Hands the whole current calendar to the view.
        view.showDetail(calendar);
    }

    @Override
    public CalendarResponse getCalendar() {
        return calendar;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    /**
     * One row of the resume list; type tells the adapter whether the row is a header (1) or an
     * item (2).
     */
    static class ResumeRow {
        String name, label, value;
        int type;

        public ResumeRow(String name, String label, String value, int type) {
            this.name = name;
            this.label = label;
            this.value = value;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
