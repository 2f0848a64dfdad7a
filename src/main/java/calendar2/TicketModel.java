/*
 * Contract for the ticket model: takes a CalendarView, exposes session and settings, and creates
 * requests.
 */
package calendar2;

import app.model2.CalendarResponse;
import app.model2.TicketTypeList;
import app.model2.UserSession;

public interface TicketModel {

    // Configuraciones
    void setView(CalendarView view);
    UserSession getUserData();
    TicketTypeList getSettings();

    // Operación
    CalendarResponse createRequest(int typeId, String note, boolean allDays);

}
