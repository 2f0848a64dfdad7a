/*
 * Splits a ticket's info documents and regular documents into signed and unsigned lists, once, in
 * the constructor. The getters return the field lists themselves. Later changes to the ticket are
 * therefore not reflected, and a caller that edits a returned list edits this object's state.
 */
package ticket;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

public class TicketDocuments {

    private ArrayList<DocumentTicket> infoUnsigned = new ArrayList<>();
    private ArrayList<DocumentTicket> documentsUnsigned = new ArrayList<>();

    private ArrayList<DocumentTicket> infoSigned = new ArrayList<>();

    private ArrayList<DocumentTicket> documentsSigned = new ArrayList<>();

    private Ticket ticket;

    public TicketDocuments(Ticket ticket) {
        this.ticket = ticket;

        splitDocuments();
    }

    private void splitDocuments() {
        // Each document lands in exactly one list of its pair depending on isDigitalSign, so each
        // pair together holds every entry in the original order.
        for (DocumentTicket d : ticket.getDocumentsInfo()) {
            if (d.isDigitalSign())
                infoSigned.add(d);
            else
                infoUnsigned.add(d);
        }

        for (DocumentTicket d : ticket.getDocuments()) {
            if (d.isDigitalSign())
                documentsSigned.add(d);
            else
                documentsUnsigned.add(d);
        }
    }

    public ArrayList<DocumentTicket> getUnsignedDocuments() {
        return documentsUnsigned;
    }

    public ArrayList<DocumentTicket> getSignedInfo() {
        return infoSigned;
    }

    public ArrayList<DocumentTicket> getSignedDocuments() {
        return documentsSigned;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public ArrayList<DocumentTicket> getUnsignedInfo() {
        return infoUnsigned;
    }
}
