/*
 * Holds ticket types set by callers and resolves a category id to a type across two levels:
 * top-level types and their direct children.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.TypeTicket;
import java.util.ArrayList;

/**
 * ticketTypes has no SerializedName and is filled through setTicketTypes.
 */
public class TicketTypeList extends BaseResponse {

    private ArrayList<TypeTicket> ticketTypes;

    public TicketTypeList() {
        ticketTypes = new ArrayList<>();
    }

    /**
     * Checks each top-level type and then its direct children before moving on to the next type;
     * for example, with A(1, child B(5)) followed by C(5), id 5 returns B. Deeper descendants are
     * not searched, and a return of null means no match.
     */
    public TypeTicket findByCategoryId(int idTicketCategory) {

        for (TypeTicket ticketType : getTicketTypes()) {
            if (ticketType.getIdTicketCategory() == idTicketCategory) {
                return ticketType;
            }
            for (TypeTicket subChild : ticketType.getChildren()) {
                if (subChild.getIdTicketCategory() == idTicketCategory) {
                    return subChild;
                }
            }
        }
        return null;
    }

    public ArrayList<TypeTicket> getTicketTypes() {
        if (null == ticketTypes) {
            ticketTypes = new ArrayList<>();
        }
        return ticketTypes;
    }

    public void setTicketTypes(ArrayList<TypeTicket> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }
}
