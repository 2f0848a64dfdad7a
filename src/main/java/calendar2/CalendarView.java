package calendar2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarResponse;
import app.model2.TicketTypeList;

import java.util.ArrayList;

/**
 * Screen contract for the calendar; the tapped day and its month go to showDays as plain ints.
 */
public interface CalendarView {

    /**
     * Muestra los días para la vista de calendario
     */
    void showDays(ArrayList<CalendarDay> ticketDays, int day, int month);

    /**
     * Loads and shows the calendar of the given year
     */
    void loadYear(int year);

    /**
     * Opens the list of requests for the calendar shown
     */
    void openRequests();

    /**
     * Refrescar la vista
     */
    void refreshList();

    /**
     * <h1>Show Message</h1>
     *
     * @param message  {@link String} with the body message
     */
    void showMessage(String message);

    /**
     * <h1>Manage Error</h1>
     *
     * @param e Heredado de {@link HappyException}
     */
    void errorService(HappyException e);

    /**
     * <h1>Start Loading</h1>
     *
     * <p>Show loading dialog.</p>
     *
     * @param message      String with the message you want.
     * @param cancelButton Show the cancelable button.
     */
    void startLoading(String message, boolean cancelButton);

    /**
     * <h1>Finish Loading</h1>
     *
     * <p>Finish the loading dialog created with {@link CalendarView#startLoading(String, boolean)} method</p>
     */
    void finishLoading();

    /**
     * The guid of the ticket whose calendar is shown; empty for the user's own calendar.
     */
    String getGuid();

    /**
     * Displays the available ticket types.
     */
    void showSummary(TicketTypeList types);

    /**
     * Returns the calendar currently held by the view.
     */
    CalendarResponse getCalendar();

    /**
     * Shows the calendar that a request returned
     */
    void showCalendar(CalendarResponse calendar);
}
