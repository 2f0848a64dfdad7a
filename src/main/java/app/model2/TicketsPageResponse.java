package app.model2;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.ArrayList;

import app.prefs.BaseResponse;

/**
 * One page of tickets. The perPage value is stored but has no getter.
 */
public class TicketsPageResponse extends BaseResponse {

    @s9.c_2("total_tickets")
    private int totalTickets = 0;

    @s9.c_2("page")
    private int page = 0;

    @s9.c_2("per_page")
    private int perPage = 0;

    @s9.c_2("show_qr")
    private int showQr = 0;

    @s9.c_2("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * The show_qr flag is decided by CommonUtils.isTypeOne rather than a direct comparison.
     */
    public boolean shouldShowQr() {
        return CommonUtils.isTypeOne(showQr);
    }

}
