package app.tickets;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.thumb.Thumbnail;
import app.mvp.FormMessageView;

import java.util.ArrayList;

/**
 * List screen contract covering the create, filter and scan buttons, the empty view and the
 * calendar dialog for a tapped day.
 */
interface TicketsListView extends FormMessageView {
    TabsTicketsActivity getTabsActivity();

    void setAccentColor(int color);

    void setScanButtonVisible(boolean visible);


    void setAdapter(Object adapter);

    void errorService(HappyException exception);

    void showTypesAndStatuses(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails);

    void hideEmptyView();

    void setCreateButtonVisible(boolean visible);

    void openTicket(Ticket ticket);

    void setFilterEnabled(boolean enabled);

    void openScanner();

    void setFilterButtonVisible(boolean visible);

    /**
     * Day and month are those of the tapped calendar cell.
     */
    void showCalendarDays(ArrayList<CalendarDay> calendarDays, int day, int month);

    void showEmptyView();

    void setupList();

}
