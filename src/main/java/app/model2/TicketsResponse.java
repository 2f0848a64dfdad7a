/*
 * Gson-mapped reply whose ticket list is read from the generic "response" key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class TicketsResponse extends BaseResponse {

    @SerializedName("response")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public ArrayList<Ticket> getTickets() {
        // A null list from the JSON becomes a stored empty list, so later calls share one
        // instance.
        if(tickets == null) {
            tickets = new ArrayList<>();
        }
        return tickets;
    }
}
