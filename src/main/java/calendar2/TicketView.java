package calendar2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CalendarResponse;
import app.thumb.Thumbnail;

import java.util.ArrayList;

import app.mvp.FormMessageView;

/**
 * Contract for the request-creation screen; message handling comes from FormMessageView.
 */
public interface TicketView extends FormMessageView {

    /**
     * Opens the list of requests of the given calendar
     */
    void showDetail(CalendarResponse calendar);

    /**
     * Muestra los días para la vista de calendario
     */
    void showDays(ArrayList<CalendarDay> ticketDays, int day, int month);

    void errorService(HappyException e);

    /**
     * Muestra un aviso con información
     */
    void showWarning(String message);

    /**
     * Shows the button that opens the list of requests
     */
    void showRequestsButton();

    /**
     * Hides the empty view and shows the list
     */
    void showList();

    /**
     * Collapses the header and stops the list scrolling with it
     */
    void collapseHeader();

    /**
     * Muestra los tipos de solicitudes disponibles
     */
    void showTypes(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails);

    /**
     * Returns the screen's start colour, resolved
     */
    int getStartColor();

    /**
     * Sets the adapter of the calendar and summary list
     */
    void setAdapter(Object adapter);

    /**
     * Switches the start and end colours to the incidences colour
     */
    void useIncidenceColors();

    /**
     * Actualiza el título de la solicitud en la vista
     */
    void showTitle(String title);

}
