/*
 * Callbacks a loading screen receives: ticket types when they load, the exception on failure, and
 * loading start and end.
 */
package calendar3;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketTypeList;

// View interface with loading callbacks
public interface LoadingView {
    void showTicketTypes(TicketTypeList ticketTypeList);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean isDialog);
}
