/*
 * Extends FormMessageView with error display, ticket detail navigation, action bar tint, type
 * lists with thumbnails and installing a CalendarAdapter.
 */
package calendar3;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;
import app.thumb.Thumbnail;

public interface TicketsView extends FormMessageView {
    void errorService(HappyException exception);

    void openTicketDetail(String guid);

    void setupActionBar(int color);

    void showTypes(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails);

    void setCalendarAdapter(CalendarAdapter adapter);
}
