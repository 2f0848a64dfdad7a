/*
 * Fetches the ticket category tree from the server and gives the listener the ticket type that
 * matches a requested category id. requestTicket builds the body, shows a preparing message and
 * puts categoryTicketId into a Bundle that ItemLabelFetcher returns with the result.
 * onCategoriesLoaded reads the id back and searches the tree depth-first. Both result callbacks
 * close the view's loading state, and on failure the listener is never called.
 */
package tickets;

import android.os.Bundle;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api3.ItemLabelFetcher;
import app.model2.TicketTypeList;
import app.mvp.FormMessageView;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;

public class TicketRequest implements ItemLabelFetcher.ItemLabelFetcherCallback {
    private final TicketListener listener;
    private final FormMessageView view;

    public interface TicketListener {
        void onTicketSelected(TypeTicket ticket);
    }

    public TicketRequest(TicketListener listener, FormMessageView view) {
        this.listener = listener;
        this.view = view;
    }

    private TypeTicket findTicketByCategory(int categoryKeyId, ArrayList<TypeTicket> ticketTypes) {
        TypeTicket ticket = null;
        // The loop stops at the first match, and children are searched before later siblings. For
        // target 5 in [A(3, children [B(5)]), C(5)], A fails, its children are searched, and B is
        // returned without reaching C.
        for (int i = 0; i < ticketTypes.size() && ticket == null; ++i) {
            TypeTicket current = ticketTypes.get(i);
            if (current.getTicketCategoryKeyId() == categoryKeyId) {
                ticket = current;
            } else if (!current.getChildren().isEmpty()) {
                ticket = findTicketByCategory(categoryKeyId, current.getChildren());
            }
        }
        return ticket;
    }

    public void requestTicket(int categoryKeyId, int categoryTicketId, String value) {
        // categoryKeyId goes into the request, while categoryTicketId travels only in the Bundle
        // and is used for the search.
        String body = RequestBodyBuilder.buildFourFieldIntBodyM1(value,
                categoryKeyId,
                AppUtils.getVersionCode(view.getContext()),
                AppUtils.getStoredSession(view.getContext()));
        view.showMessage(TranslationManager.get("PREPARING"));
        Bundle b = new Bundle();
        b.putInt("category_ticket", categoryTicketId);
        ItemLabelFetcher.fetchCategories(body, b, this);
    }

    @Override
    public void onCategoriesLoaded(TicketTypeList list, Bundle b, String extra) {
        view.finishLoading();
        int ticketCategoryId = b.getInt("category_ticket");
        TypeTicket ticket = findTicketByCategory(ticketCategoryId, list.getTicketTypes());
        // When nothing in the tree matches, the listener receives null.
        this.listener.onTicketSelected(ticket);
    }

    @Override
    public void failureCall(HappyException e) {
        view.finishLoading();
    }
}
