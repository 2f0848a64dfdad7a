/*
 * Drives a ticket-type screen. It reads the type, colour and category id from the launching
 * intent, then sets the toolbar and the create/manage tabs on the view. When the intent holds a
 * type object, the view is filled from it alone and no list is fetched. Otherwise the cached list
 * comes from fetchTickets, the type is looked up by ticketTypeId, and onDataLoaded repeats the
 * same toolbar, tab and showTabs steps when fresh data arrives. The loader's busy, error and
 * finish signals are passed straight to the view.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Intent;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketTypeList;
import strings.StringDecoder;
import app.util.TranslationManager;

public class TicketTypePresenter implements TicketsListener {

    private final TicketsView view;
    private final TicketsLoader presenter;
    private TypeTicket ticketType;
    private TicketTypeList tickets;
    private int color;
    private String ticketTypeId = StringDecoder.decode(1689880076706827582L);
    /**
     * Set only when the intent carried no type object; hasSelection reports it.
     */
    private boolean typeMissing = false;

    public TicketTypePresenter(TicketsView view, Intent intent) {
        this.view = view;
        presenter = new TicketsPresenter(view.getContext());
        // The listener must be set before loadTicketType runs, because fetchTickets may call
        // startLoading on it when the cache is empty.
        presenter.setListener(this);
        readIntent(intent);
        view.setTabColor(color);
        if (ticketType != null) {
            ticketTypeId = String.valueOf(ticketType.getIdTicketCategory());
            view.updateToolbar(ticketType.getName());
            refreshMenu();
            view.showTabs(ticketType);
        } else {
            typeMissing = true;
            // fetchTickets returns the cached list at once, so the type may already be found here;
            // if not, the tabs stay unset until onDataLoaded.
            loadTicketType();
            if (ticketType != null) {
                refreshMenu();
                view.showTabs(ticketType);
                view.updateToolbar(ticketType.getName());
            }
        }
    }

    private void refreshMenu() {
        // The index advances only after the create tab is added. The manage tab sits at index 1
        // when both are allowed and at 0 when only manage is allowed; for example, both can-create
        // values 0 and can-manage 1 give a single tab at 0.
        int i = 0;
        // Tabs are cleared first so repeated calls from onDataLoaded do not add duplicates.
        view.clearTabs();
        if (ticketType != null && (ticketType.getCategoryCanCreate() == 1 || ticketType.getCanCreate() == 1)) {
            view.addTab(i++,
                    TranslationManager.getTranslation(StringDecoder.decode(1689879947857808702L)),
                    1001);
        }
        if (ticketType != null && (ticketType.getCategoryCanManage() == 1 || ticketType.getCanManage() == 1)) {
            view.addTab(i,
                    TranslationManager.getTranslation(StringDecoder.decode(1689879896318201150L)),
                    1002);
        }
        view.layoutTabs();
    }

    private void loadTicketType() {
        tickets = presenter.fetchTickets();
        // The lookup is skipped on an empty cached list, leaving ticketType null.
        if (tickets.getTicketTypes().size() > 0) {
            ticketType = tickets.findByCategoryId(Integer.parseInt(ticketTypeId));
        }
    }

    private void readIntent(Intent intent) {
        color = intent.getIntExtra(StringDecoder.decode(1689880072411860286L),
                view.getContext().getResources().getColor(R.color.profile_incidences_1));
        ticketType = (TypeTicket) intent.getSerializableExtra(StringDecoder.decode(1689880046642056510L));
        // This replaces the field's initial value with the intent's string extra, which the later
        // parseInt calls read.
        ticketTypeId = intent.getStringExtra(StringDecoder.decode(1689879995102448958L));
    }

    @Override
    public void onDataLoaded(TicketTypeList root) {
        tickets = root;
        // findByCategoryId may give null if the fresh list lacks this category; the current
        // type is then kept.
        TypeTicket found = root.findByCategoryId(Integer.parseInt(ticketTypeId));
        if (found == null) {
            return;
        }
        ticketType = found;
        view.updateToolbar(ticketType.getName());
        refreshMenu();
        view.showTabs(ticketType);
    }

    @Override
    public boolean hasSelection() {
        return typeMissing;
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
        // isCancelable is ignored; every start shows the message.
        view.showMessage(message);
    }

}
