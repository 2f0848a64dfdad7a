package com.valtevel.woworker.ui.reports.list_tickets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model2.TicketTypeList;
import strings.StringDecoder;

/**
 * The tickets screen of one category: a fresh list of types that no longer holds the category
 * leaves the screen on the type it shows. The extra's name is a hidden string: the intent is built
 * from the same constant the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketTypePresenterTest {

    @Test
    public void aFreshListWithoutTheCategoryKeepsTheShownType() {
        Intent intent = new Intent();
        // The key is built from the same constant the presenter reads, so renaming that extra
        // needs no change here. Gson fills the category by its JSON field names: id 7, named
        // Holidays.
        intent.putExtra(StringDecoder.decode(1689880046642056510L),
                new Gson().fromJson("{\"id_ticketcategory\":7,\"name\":\"Holidays\"}", TypeTicket.class));
        FakeView view = new FakeView();
        TicketTypePresenter presenter = new TicketTypePresenter(view, intent);

        // An empty list cannot hold category 7, so the toolbar keeps the name of the type that
        // came in the intent.
        presenter.onDataLoaded(new TicketTypeList());

        assertEquals("Holidays", view.title);
    }

    /** Records what the presenter shows. */
    private static class FakeView implements TicketsView {
        /**
         * The activity is built but never created, because the view only hands it out as activity
         * and context.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        String title;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void updateToolbar(String title) { this.title = title; }
        @Override public void showTabs(TypeTicket type) { }
        @Override public void errorService(HappyException error) { }
        @Override public void setTabColor(int tabColor) { }
        @Override public void clearTabs() { }
        @Override public void addTab(int position, String title, int id) { }
        @Override public void layoutTabs() { }
    }
}
