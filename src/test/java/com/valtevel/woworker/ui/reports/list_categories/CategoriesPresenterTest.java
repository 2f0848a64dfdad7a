/*
 * Feeds CategoriesPresenter a TicketTypeList built from JSON and counts, through a recording
 * CategoriesView, how often it calls showEmpty, showList and addCategoryView. The list holds two
 * types whose hide values are 1 and 2, and the assertions require that neither is offered, so the
 * screen must switch to its empty state and add no cells. The presenter gets an empty Intent, so
 * the loaded list is its only input.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.TicketTypeList;

/**
 * Choosing the category of a new ticket: categories the server marks as hidden are not
 * offered, and with none left the screen shows its empty state instead of the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CategoriesPresenterTest {

    @Test
    public void hiddenCategoriesAreNotOffered() {
        FakeView view = new FakeView();
        // The Intent carries no extras, so nothing but the list given to onDataLoaded decides what
        // is shown.
        CategoriesPresenter presenter = new CategoriesPresenter(view, new Intent());

        TicketTypeList list = new TicketTypeList();
        ArrayList<TypeTicket> types = new ArrayList<>();
        // Gson fills the fields from the JSON keys; hide is 1 here and 2 on the next line, so one
        // run covers both values.
        types.add(new Gson().fromJson("{\"name\":\"Holidays\",\"hide\":1}", TypeTicket.class));
        types.add(new Gson().fromJson("{\"name\":\"Repairs\",\"hide\":2}", TypeTicket.class));
        list.setTicketTypes(types);
        presenter.onDataLoaded(list);

        // Counts rather than flags: showEmpty must run exactly once, and showList and
        // addCategoryView not at all.
        assertEquals(1, view.empty);
        assertEquals(0, view.shown);
        assertEquals(0, view.cells);
    }

    /** Records what the presenter shows. */
    private static class FakeView implements CategoriesView {
        /**
         * Built once per view, so getActivity, getContext and getCategoriesGrid return the same
         * objects on every call.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        final GridLayout grid = new GridLayout(activity);
        int empty;
        int shown;
        int cells;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public GridLayout getCategoriesGrid() { return grid; }
        @Override public void openTickets(TypeTicket selectedTicket) { }
        /**
         * Only this method raises cells; views added to the grid by other means are not counted.
         */
        @Override public void addCategoryView(LinearLayout officialView) { cells++; }
        @Override public void errorService(HappyException error) { }
        @Override public void showList() { shown++; }
        @Override public void showEmpty() { empty++; }
    }
}
