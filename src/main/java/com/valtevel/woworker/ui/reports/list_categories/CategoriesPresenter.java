/*
 * Connects the categories screen to its loader. loadCategories renders the list the loader returns
 * at once, and onDataLoaded renders any list delivered later. Rendering clears the grid, keeps the
 * categories whose hide flag is 0 and adds one tile per category; tapping a tile opens the tickets
 * of the type it holds. Error and loading callbacks pass straight to the view.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.TicketTypeList;
import app.ticket2.TicketCategoryView;

import java.util.ArrayList;

class CategoriesPresenter implements CategoriesListener {

    private final CategoriesView view;
    private final CategoriesLoader loader;
    private TicketTypeList categories;

    public CategoriesPresenter(CategoriesView view, Intent intent) {
        this.view = view;
        loader = new CategoriesDataLoader(view.getContext());
        loader.setListener(this);
    }

    /**
     * When a tile was found in the grid by category id, it gets the new type; otherwise a tile is
     * created with the click listener. Either way the tile goes through the view, which sizes it.
     */
    private void bindCategoryView(TicketCategoryView officialView, final TypeTicket type, View.OnClickListener onClickListener) {
        if (officialView == null) {
            officialView = new TicketCategoryView(view.getActivity(), type, onClickListener);
            view.addCategoryView(officialView);
        } else {
            officialView.setTypeOption(type);
            view.addCategoryView(officialView);
        }
    }

    /**
     * Keeps list order; for hide values 0, 1, 0 the first and third types are kept.
     */
    private ArrayList<TypeTicket> filterVisible(ArrayList<TypeTicket> ticketTypes) {
        ArrayList<TypeTicket> visible = new ArrayList<>();
        for (TypeTicket ticketType : ticketTypes) {
            if (ticketType.getHide() == 0)
                visible.add(ticketType);
        }
        return  visible;
    }

    /**
     * The grid is emptied first, so each call fully replaces the shown tiles. An empty or
     * all-hidden list switches to the empty state.
     */
    private void renderCategories(ArrayList<TypeTicket> ticketTypes) {
        view.getCategoriesGrid().removeAllViews();
        ArrayList<TypeTicket> visible = filterVisible(ticketTypes);
        if (visible.size() > 0) {
            view.showList();
            for (final TypeTicket type : visible) {
                TicketCategoryView officialView = (TicketCategoryView) findCategoryView(type.getIdTicketCategory());
                bindCategoryView(officialView, type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the type from the clicked tile rather than the loop variable, so a
                        // tile whose type was later replaced opens its current type.
                        TypeTicket selectedTicket = ((TicketCategoryView) v).getTypeTicket();
                        view.openTickets(selectedTicket);
                    }
                });
            }
        } else
            view.showEmpty();
    }

    @Override
    public void onDataLoaded(TicketTypeList categories) {
        this.categories = categories;
        renderCategories(categories.getTicketTypes());
    }

    @Override
    public void loadCategories() {
        // An empty list is not rendered here; the view keeps its state until onDataLoaded delivers
        // a response.
        categories = loader.fetchCategories();
        if (categories.getTicketTypes().size() > 0)
            renderCategories(categories.getTicketTypes());
    }

    private LinearLayout findCategoryView(int id) {
        return (LinearLayout) view.getCategoriesGrid().findViewById(id);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean isUpdate) {
        view.showMessage(message);
    }
}
