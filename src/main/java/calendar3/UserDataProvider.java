/*
 * Supplies the current user session and the ticket type list.
 */
package calendar3;

import app.model2.TicketTypeList;
import app.model2.UserSession;

public interface UserDataProvider {
    UserSession getUserData();
    TicketTypeList loadTicketTypes();
}
