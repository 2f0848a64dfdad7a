/*
 * Callbacks for a ticket flow: selection, step changes, confirmation, cancellation and failure.
 */
package app.form;

import com.valtevel.woworker.beans.Ticket;

public interface TicketListener {
    void onTicketSelected(Ticket ticket);

    void onCancel();

    void onStepChanged(int stepCount);

    void onConfirm();

    void onFailure(String message);
}
