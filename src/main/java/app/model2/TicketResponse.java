/*
 * Unwraps the ticket nested under the response key, and getTicket returns null when that key is
 * missing.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.Ticket;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class TicketResponse extends BaseResponse {

    /**
     * Decoded once, when the class loads.
     */
    public static final String LOOKUP_KEY = StringDecoder.decode(1689694796112645438L);

    @SerializedName("response")
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }

}
