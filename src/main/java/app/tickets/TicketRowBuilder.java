/*
 * Turns a ticket list into the rows of a grouped list: open tickets first under one translated
 * header, then closed tickets under a second header. Each header is a row of type 1 with no
 * ticket, and each ticket is a row of type 2. The constructor does all the work, so getRows,
 * hasCalendarEntries and getCalendarDays only read the finished rows.
 */
package app.tickets;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;
import java.util.Collections;

import strings.StringDecoder;
import app.util.TranslationManager;

public class TicketRowBuilder {

    private boolean hasAddedCalendar = false;
    private boolean hasAddedReceipts = false;
    private ArrayList<Ticket> openTickets = new ArrayList<>();
    private ArrayList<Ticket> closedTickets = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    private ArrayList<TicketRow> rows = new ArrayList<>();

    public TicketRowBuilder(ArrayList<Ticket> tickets) {
        // Input order is kept within each group. Example: statuses [1, 3, 2] give header, 1, 2,
        // header, 3. A group with no tickets gets no header, so an empty input gives no rows.
        splitTickets(tickets);

        for (Ticket item : openTickets) {
            if (!hasAddedReceipts) {
                rows.add(new TicketRow(TranslationManager.getTranslation(StringDecoder.decode(1689874536199015742L)), null, 1));
                hasAddedReceipts = true;
            }
            rows.add(new TicketRow(StringDecoder.decode(1689874501839277374L), item, 2));
        }

        for (Ticket item : closedTickets) {
            if (!hasAddedCalendar) {
                rows.add(new TicketRow(TranslationManager.getTranslation(StringDecoder.decode(1689874497544310078L)), null, 1));
                hasAddedCalendar = true;
            }
            rows.add(new TicketRow(StringDecoder.decode(1689874454594637118L), item, 2));
        }
    }

    private void splitTickets(ArrayList<Ticket> tickets) {
        for (Ticket item : tickets) {
            // Status ids 3, 4 and 15 count as closed, and every other id counts as open.
            if (item.getIdStatus() == 3 || item.getIdStatus() == 4 || item.getIdStatus() == 15) {
                closedTickets.add(item);
            } else {
                openTickets.add(item);
            }
        }
    }

    public boolean hasCalendarEntries() {
        boolean result = false;
        // The loop stops at the first ticket row whose calendar start date, end date and colour
        // are all non-empty.
        for (int i = 0; i < rows.size() && !result; i++) {
            TicketRow item = rows.get(i);
            if (item.getType() == 2 && !TextUtils.isEmpty(item.getTicket().getCalendarStartDate()) &&
                    !TextUtils.isEmpty(item.getTicket().getCalendarEndDate()) &&
                    !TextUtils.isEmpty(item.getTicket().getCalendarColor())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Makes one entry per ticket row whether or not its calendar fields are filled. Each entry is
     * marked as a request, so the adapters' tap handler keeps it and getDayColor skips it. The
     * result is sorted by CalendarDay's own ordering.
     */
    public ArrayList<CalendarDay> getCalendarDays() {
        ArrayList<CalendarDay> result = new ArrayList<>();
        for (TicketRow row : rows) {
            if (row.getType() == 2) {
                CalendarDay day = new CalendarDay();
                day.setDate(row.getTicket().getCreatedAt());
                day.setStartDate(row.getTicket().getCalendarStartDate());
                day.setEndDate(row.getTicket().getCalendarEndDate());
                day.setColor(row.getTicket().getCalendarColor());
                day.setInfo(row.getTicket().getCategoryName());
                day.setObject(row.getTicket());
                day.setRequest(true);
                result.add(day);
            }
        }

        Collections.sort(result);

        return result;
    }

    /**
     * Returns the builder's own list, not a copy.
     */
    public ArrayList<TicketRow> getRows() {
        return rows;
    }

    class TicketRow {

        String title;
        Ticket ticket;
        int type;


        public TicketRow(String title, Ticket ticket, int type) {
            StringDecoder.decode(1689872268456283454L);
            this.title = title;
            this.ticket = ticket;
            this.type = type;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

}
