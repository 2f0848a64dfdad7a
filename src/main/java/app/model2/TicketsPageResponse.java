/*
 * Gson-mapped page of tickets: the total count, the page number, the page size, a QR flag and the
 * tickets on this page. Only shouldShowQr does more than return a field.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class TicketsPageResponse extends BaseResponse {

    /**
     * Total across all pages, unlike tickets, which holds only this page's entries.
     */
    @SerializedName("total_tickets")
    private int totalTickets = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    /**
     * Raw int flag. Its meaning as a boolean is settled only in shouldShowQr.
     */
    @SerializedName("show_qr")
    private int showQr = 0;

    @SerializedName("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public ArrayList<Ticket> getTickets() {
        // No null guard, so a JSON "tickets": null reaches the caller as null.
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * The show_qr flag is decided by AppUtils.isTypeOne rather than a direct comparison.
     */
    public boolean shouldShowQr() {
        return AppUtils.isTypeOne(showQr);
    }

}
