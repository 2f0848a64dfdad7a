package calendar3;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;
import app.thumb.Thumbnail;

/**
 * Screen contract for the ticket list: title, tabs, categories with thumbnails, and the list
 * adapter.
 */
public interface TicketsView extends FormMessageView {
    void errorService(HappyException exception);

    void setTitle(String title);

    void setCurrentTab(int tabIndex);

    void showCategories(ArrayList<TypeTicket> categories, ArrayList<Thumbnail> thumbnails);

    void setAdapter(CalendarAdapter adapter);
}
