/*
 * Holds the favourites list and filter for the screen and sits between FavouritesScreen and the
 * model. start wires the search and list listeners and asks the model to load. Each load or filter
 * change goes through updateView, which builds FavouritesData and either shows the empty view or
 * creates or updates the single adapter. Removal asks for confirmation, sends the favourite's
 * destination id and type to the model, and reloads the whole list once the model reports success.
 */
package com.valtevel.woworker.ui.favourites;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.util.TranslationManager;

import favourites.FavouritesAdapter;
import favourites.FavouritesData;
import favourites.FavouritesScreen;
import favourites.FavouritesView;

import java.util.ArrayList;

class FavouritesPresenter implements FavouritesView {

    private final FavouritesScreen view;
    private final favourites.FavouritesPresenter model;
    private String filter;
    /**
     * Null until the model delivers the first load.
     */
    private ArrayList<Favourite> favourites ;
    private FavouritesAdapter adapter;

    public FavouritesPresenter(FavouritesScreen view) {
        this.view = view;
        this.model = new FavouritesModel(view.getContext());
        this.model.setView(this);
    }

    /**
     * Does nothing until favourites are set; a filter change before the first load is applied when
     * they arrive. An empty list shows the empty view, but the group count is still reported.
     */
    private void updateView() {
        if (favourites == null) {
            return;
        }
        // The filter is passed as it is, which is null before any search.
        FavouritesData data = new FavouritesData(favourites, filter);
        
        // The empty check looks at the unfiltered list, so a filter that matches nothing still
        // goes through the adapter instead of the empty view.
        if (favourites.isEmpty())
        {
            view.showEmptyView();
        } 
        else 
        {
            view.hideEmptyView();

            // The adapter is created once and kept; later loads and filter changes only replace
            // its data.
            if (adapter == null) {
                adapter = new FavouritesAdapter(view.getActivity(), data);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(data);
            }
        }
        view.expandGroups(data.getGroupCount());
    }

    @Override
    public void start() {
        view.setupSearch();
        view.setupListListeners();

        // The listeners are set up before the load starts, so the screen is ready when the first
        // data arrives.
        model.refresh();
    }

    @Override
    public void askToRemove(int groupPosition, int childPos, int index) {
        // The favourite is read from the adapter when the dialog is built and captured by the
        // callback, so confirming removes that object even if the list changes while the dialog is
        // open.
        Favourite data = (Favourite)adapter.getChild(groupPosition, childPos);

        view.showConfirmDialog(TranslationManager.getTranslation("REMOVE_FAVOURITES"),
                TranslationManager.getTranslation("MSG_CONFIRM_REMOVE_FAVOURITE"),
                (dialog, which) ->  {
                   onConfirmRemove(data, dialog, which);
                }
                );

    }

    @Override
    public void setFilter(String message) {
        filter = message;
        updateView();
    }

    @Override
    public void onItemClicked(int groupPosition, int childPosition) {
        Favourite data = (Favourite)adapter.getChild(groupPosition, childPosition);
        // Types 2 and 3 open the parent post instead of the favourite itself
        if (data.getType() == 0) {
            view.openPost(data.getDestinationId(), false);
        } else if (data.getType() == 1) {
            view.openPost(data.getDestinationId(), true);
        } else if (data.getType() == 2) {
            view.openPost(data.getParentId(), false);
        } else if (data.getType() == 3) {
            view.openPost(data.getParentId(), true);
        } else if (data.getType() == 4) {
            view.openSurvey(data.getDestinationId());
        } else if (data.getType() == 5) {
            view.openDocument(data.getDestinationId());
        } else if (data.getType() == 6) {
            // Type 6 opens the wall with the parent id and the session company's id, and does
            // nothing without a session. Any type outside 0 to 6 is ignored.
            UserSession userSession = model.getUserData();
            if (userSession != null) {
                view.openWall(data.getParentId(), userSession.getCompany().getId());
            }
        }
    }

    @Override
    public void showFavourites(ArrayList<Favourite> favourites) {
        this.favourites = favourites;
        updateView();
    }

    private void onConfirmRemove(Favourite favourite, DialogInterface dialog, int which) {
        removeFavourite(favourite);
    }

    private void removeFavourite(Favourite favourite) {
        // The destination id is sent for every type, including 2 and 3, whose taps use the parent
        // id instead.
        model.removeItem(favourite.getDestinationId(), favourite.getType());
    }

    @Override
    public void showProgressMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onFavouriteRemoved() {
        // The reload goes through refresh, which shows the loading message and ends in
        // showFavourites, so the adapter gets the list without the removed entry.
        model.refresh();
    }

    @Override
    public void finishLoading() {
        // Hides the blocking progress that showProgressMessage started on the screen.
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }
}
