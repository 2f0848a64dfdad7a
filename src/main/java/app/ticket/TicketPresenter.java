package app.ticket;

import android.content.Intent;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import app.util.Logger2;

/**
 * Reads a ticket from the launching intent and gives it to the view with a signed JSON payload.
 */
public class TicketPresenter {

    private final static String tag = StringDecoder.decode(1689885196307844414L);

    private final TicketView view;
    private Ticket ticket;
    private int statusColor;

    /**
     * readIntent must run first; setStatusColor and sendTicket both use the fields it sets.
     */
    public TicketPresenter(TicketView v, Intent intent){
        this.view = v;
        // Inicializamos de un intent
        this.readIntent(intent);
        // Seteamos el color del onScreen
        this.view.setStatusColor(this.statusColor);
        // Solicitamos el ticket detail
        this.sendTicket();
    }

    /**
     * The signature is the MD5 hex of seconds, guid and user id joined as text with no separator.
     * For example 1700000000, "g1", 7 gives "1700000000g17".
     */
    private String buildPayload(){

        // Inicializamos el objeto Json
        JSONObject jsonObject = new JSONObject();

        // Obtenemos un timestamp en segundos
        long timestamp = System.currentTimeMillis() / 1000;

        // Definimos la firma --> timestamp + guid del ticket + id de usuario
        String signature = AppUtils.md5Hex(timestamp + this.ticket.getGuid() + this.ticket.getIdUser());

        // Seteamos los atributos en el payload json
        try {
            jsonObject.put(StringDecoder.decode(1689885436826012990L), timestamp);
            jsonObject.put(StringDecoder.decode(1689885393876340030L), signature);
            jsonObject.put(StringDecoder.decode(1689885350926667070L), this.ticket.getGuid());
        } catch (JSONException e) {
            // On a JSONException the payload may be incomplete, yet it is still returned.
            Logger2.error(StringDecoder.decode(1689885329451830590L), StringDecoder.decode(1689885243552484670L), e);
        }

        // Retornamos el payload en string
        return jsonObject.toString();
    }

    private void sendTicket(){
        // With no ticket in the intent, nothing is shown and loading is never started.
        if(this.ticket != null){
            this.view.showLoading();
            this.view.showTicket(this.ticket, this.buildPayload());
        }
    }

    private void readIntent(Intent intent){
        this.statusColor = intent.getIntExtra(StringDecoder.decode(1689885492660587838L), this.view.getContext().getResources().getColor(R.color.profile_incidences_1));
        this.ticket = (Ticket) intent.getSerializableExtra(
                StringDecoder.decode(1689885466890784062L));
    }
}
