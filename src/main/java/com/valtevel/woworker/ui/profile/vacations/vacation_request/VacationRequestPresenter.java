/*
 * Presents the vacation requests list. The constructor reads a CalendarResponse and an optional
 * ticket guid from the intent, picks the action bar color by whether a guid was given, offers
 * ticket types when interactive creation is enabled and no guid is set, and builds a
 * CalendarAdapter from the calendar's requests. Ticket types come from VacationRequestLoader,
 * first from its cache and later through showTicketTypes. A tapped day opens the ticket detail
 * only when it carries both a guid and a ticket category.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarResponse;
import app.model2.TicketTypeList;
import app.model2.UserSession;

import app.thumb.Thumbnail;

import calendar3.CalendarAdapter;
import calendar3.LoadingView;
import calendar3.TicketsView;
import calendar3.UserDataProvider;

import strings.StringDecoder;

import java.util.ArrayList;

class VacationRequestPresenter implements LoadingView {

    private TicketsView view;
    private UserDataProvider model;
    private CalendarAdapter adapter;
    private CalendarResponse calendar;
    /**
     * Overwritten in readIntent by the intent extra, which may be null; TextUtils.isEmpty treats
     * null as empty.
     */
    private String ticketGuid = StringDecoder.decode(1689961157099441470L);
    private UserSession userData;

    public VacationRequestPresenter(final TicketsView view, final Intent data) {
        super();

        this.view = view;
        model = new VacationRequestLoader(this.view.getContext(), this);
        userData = model.getUserData();

        // Must run first: the action bar color, checkInteractive and buildDays all read ticketGuid
        // or calendar.
        readIntent(data);

        if (TextUtils.isEmpty(ticketGuid)) {
            this.view.setupActionBar(R.color.vacations_1);
        } else {
            this.view.setupActionBar(R.color.profile_incidences_1);
        }

        checkInteractive();

        // Copies the calendar's requests into a new list for the adapter.
        setupAdapter(buildDays());
    }

    @Override
    public void showTicketTypes(TicketTypeList ticketTypes) {
        if (ticketTypes != null) {
            // Null or empty lists are ignored, and only the first type becomes the parent of the
            // menu.
            if (ticketTypes.getTicketTypes().size() > 0) {
                showTicketMenu(ticketTypes.getTicketTypes().get(0));
            }
        }
    }

    private void showTicketMenu(final TypeTicket vacation) {
        ArrayList<Thumbnail> buttons = new ArrayList<>();
        ArrayList<TypeTicket> types = new ArrayList<>();
        // Header entry at index -1 in the vacations color; alone it gives size 1, so showTypes
        // runs only if at least one type was selectable.
        buttons.add(new Thumbnail(-1, vacation.getName(), 0, view.getContext().getResources().getColor(R.color.vacations_1)));
        if (vacation.getChildren().size() > 0) {
            for (int i = 0; i < vacation.getChildren().size(); i++) {
                TypeTicket hijo = vacation.getChildren().get(i);
                // Child indexes are positions in the types list, so skipped children take no
                // index.
                if (hijo.getCanInteractive() == 1) {
                    buttons.add(new Thumbnail(types.size(), hijo.getName(), 0, 0));
                    types.add(hijo);
                }
            }
        } else {
            if (vacation.getCanInteractive() == 1) {
                buttons.add(new Thumbnail(0, vacation.getName(), 0, 0));
                types.add(vacation);
            }

        }
        if (buttons.size() > 1) {
            view.showTypes(types, buttons);
        }
    }

    private void checkInteractive() {
        if (userData.getConfig().isInteractiveEnabled()) {
            if (TextUtils.isEmpty(ticketGuid)) {
                // Cached types are shown right away; if the server's list differs, the loader
                // calls showTicketTypes again.
                showTicketTypes(model.loadTicketTypes());
            }
        }
    }

    private void onDayClicked(View v) {
        // The clicked view's tag is expected to hold its CalendarDay.
        CalendarDay day = (CalendarDay) v.getTag();
        openDay(day);
    }

    private void openDay(CalendarDay selectedTicket) {
        // Days lacking a guid or a ticket category are ignored.
        if (!TextUtils.isEmpty(selectedTicket.getGuid())) {
            if (!TextUtils.isEmpty(selectedTicket.getIdTicketCategory())) {
                view.openTicketDetail(selectedTicket.getGuid());
            }
        }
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

    private void setupAdapter(ArrayList<CalendarDay> days) {
        adapter = new CalendarAdapter(view.getActivity(), days, this::onDayClicked);
        view.setCalendarAdapter(adapter);
    }

    private ArrayList<CalendarDay> buildDays() {
        ArrayList<CalendarDay> result = new ArrayList<>();
        for (CalendarDay day : calendar.getRequests()) {
            result.add(day);
        }

        return result;
    }

    private void readIntent(Intent data) {
        // buildDays iterates this calendar's requests, so the intent is expected to carry it.
        calendar = (CalendarResponse) data.getSerializableExtra(StringDecoder.decode(1689961152804474174L));
        ticketGuid = data.getStringExtra(StringDecoder.decode(1689961109854801214L));
    }
}
