/*
 * Covers four behaviours of TicketListPresenter and TicketRowsAdapter, using a fake screen that
 * captures the types and menu thumbnails handed to showTypesAndStatuses and counts alerts.
 * Presenters are built from a bundle carrying an int and, in two tests, a serialized TypeTicket
 * under decoded keys. In the first test the constructor alone pushes the menu to the screen. The
 * dialog test attaches a real Robolectric activity so a dialog can be shown. The row test uses the
 * adapter directly, with no presenter.
 */
package app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.model2.TicketResponse;
import app.thumb.Thumbnail;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * Tickets add-menu: the screen opens the form for types.get(id of the picked entry), so with a
 * first child that is not interactive each entry's id must still find its own type. Closing a
 * ticket as rejected asks for the reply, also in a category without children; tickets loaded with
 * calendar days show the calendar row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketListPresenterTest {

    @Test
    public void eachMenuChoiceOpensTheFormForThatChoice() {
        // The first child lacks can_interactive while the next two set it to 1. The menu may
        // therefore not match the children one to one, and the loop below checks that ids still
        // point at the right types.
        TypeTicket parent = new Gson().fromJson("{\"name\":\"Incidencias\",\"children\":[{\"name\":\"Consulta\"},"
                + "{\"name\":\"Averia\",\"can_interactive\":1},{\"name\":\"Limpieza\",\"can_interactive\":1}]}", TypeTicket.class);
        Bundle extras = new Bundle();
        // The same int and key go into every presenter built in this file.
        extras.putInt(StringDecoder.decode(1689878118201740606L), 1001);
        extras.putSerializable(StringDecoder.decode(1689878075252067646L), parent);
        FakeScreen screen = new FakeScreen();
        new TicketListPresenter(screen, extras);

        // Index 0 is skipped, and only positions 1 and 2, the interactive children, are checked.
        // For each one, the thumbnail's id is used as an index into the types list and must give
        // back the very same child object.
        for (int i = 1; i < 3; i++) {
            assertSame(parent.getChildren().get(i), screen.types.get(screen.choices.get(i).getId()));
        }
    }

    @Test
    public void closingRejectedInACategoryWithoutChildrenAsksForTheReply() throws Exception {
        TestTranslations.useSpanish();
        // The JSON has no children field at all, which is the childless case the reply dialog must
        // still handle.
        TypeTicket category = new Gson().fromJson("{\"name\":\"Averia\",\"can_interactive\":1}", TypeTicket.class);
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(1689878118201740606L), 1001);
        extras.putSerializable(StringDecoder.decode(1689878075252067646L), category);
        FakeScreen screen = new FakeScreen();
        TicketListPresenter presenter = new TicketListPresenter(screen, extras);
        // The activity is set after the presenter is constructed and is only built, not created.
        // setTheme gives it an AppCompat theme, which AppCompat dialogs require.
        screen.activity = Robolectric.buildActivity(TabsTicketsActivity.class).get();
        screen.activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        presenter.showReplyDialog("Cerrar");

        // ShadowDialog tracks the most recent dialog, so this confirms that showReplyDialog
        // actually showed one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ticketsLoadedWithCalendarDaysGetTheCalendarRow() throws Exception {
        TestTranslations.useSpanish();
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(new Gson().fromJson("{\"id\":\"1\"}", Ticket.class));
        // Rows come from TicketRowBuilder over a single ticket with only an id. They are then
        // passed to an adapter built with an empty list, a zero and nulls for its other arguments.
        ArrayList<TicketRowBuilder.TicketRow> rows = new TicketRowBuilder(tickets).getRows();
        TicketRowsAdapter adapter = new TicketRowsAdapter(null, new ArrayList<>(), rows, 0, null, null);
        ArrayList<CalendarDay> days = new ArrayList<>();
        days.add(new CalendarDay());

        // updateRows receives one calendar day and the same rows, so the count should grow by
        // exactly one row, for the calendar.
        adapter.updateRows(days, rows);

        // If the builder gives n rows for the ticket, the adapter must report n + 1.
        assertEquals(rows.size() + 1, adapter.getItemCount());
    }

    @Test
    public void aScannedTicketWithoutActionsIsRefused() {
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(1689878118201740606L), 1001);
        FakeScreen screen = new FakeScreen();
        TicketListPresenter presenter = new TicketListPresenter(screen, extras);
        // The scanned response has a guid but sets actions explicitly to null.
        TicketResponse scanned = new Gson().fromJson("{\"response\":{\"guid\":\"T-1\",\"actions\":null}}",
                TicketResponse.class);

        // The 0, md5 and code arguments are not asserted on; only the refusal is checked.
        presenter.showTicketDialog(scanned, 0, "md5", "code");

        // A refusal shows as exactly one showAlert call, counted by the fake.
        assertEquals(1, screen.alerts);
    }

    /**
     * Only showTypesAndStatuses, getActivity and showAlert keep anything. The other callbacks are
     * empty, so the presenter can call them freely.
     */
    private static class FakeScreen implements TicketsListView {
        ArrayList<TypeTicket> types;
        ArrayList<Thumbnail> choices;
        Activity activity;
        int alerts;

        @Override public void showTypesAndStatuses(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails) {
            this.types = types;
            this.choices = thumbnails;
        }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts++; }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public TabsTicketsActivity getTabsActivity() { return null; }
        @Override public void setAccentColor(int color) { }
        @Override public void setScanButtonVisible(boolean visible) { }
        @Override public void setAdapter(Object adapter) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void hideEmptyView() { }
        @Override public void setCreateButtonVisible(boolean visible) { }
        @Override public void openTicket(Ticket ticket) { }
        @Override public void setFilterEnabled(boolean enabled) { }
        @Override public void openScanner() { }
        @Override public void setFilterButtonVisible(boolean visible) { }
        @Override public void showCalendarDays(ArrayList<CalendarDay> calendarDays, int day, int month) { }
        @Override public void showEmptyView() { }
        @Override public void setupList() { }
    }
}
