package app.tickets;

import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketResponse;
import app.model2.TicketsPageResponse;
import app.model2.TicketsResponse;

import java.util.ArrayList;

/**
 * Contract of the ticket list presenter, for the list screen, its data source and the calendar;
 * the adapters call showCalendarEvents when a tapped day holds request entries.
 */
interface TicketsView {
    ArrayList<GenericFieldAnswer> getAnswers();

    void setAnswers(ArrayList<GenericFieldAnswer> answers);

    void showUserTickets(TicketsResponse response);

    void exitSelectionMode();

    void refreshTickets();

    void errorService(HappyException exception);

    void startLoading(String text, boolean overlay);

    TypeTicket getTypeTicket();

    int getTypeId();

    void showManagedTickets(TicketsPageResponse response);

    /**
     * The argument order of timestamp, md5 and code must match the data source's
     * loadScannedTicket flow.
     */
    void showTicketDialog(TicketResponse response, long timestamp, String md5, String code);

    void onCodeScanned(String scannedCode);

    void showCalendarEvents(ArrayList<CalendarDay> calendarDays, int day, int month);

    void showActionMenu(View view);

    void showActions(ArrayList<ActionTicket> actions);

    void finishLoading();

    void showTicketDetail(TicketResponse ticket);

    void onTicketActionDone(TicketResponse ticket);
}
