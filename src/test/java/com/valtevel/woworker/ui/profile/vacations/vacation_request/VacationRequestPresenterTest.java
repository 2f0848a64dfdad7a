package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.CalendarResponse;
import app.model2.TestSessions;
import app.model2.TicketTypeList;
import app.model2.UserSession;
import app.thumb.Thumbnail;
import calendar3.CalendarAdapter;
import calendar3.TicketsView;
import strings.StringDecoder;

/**
 * The user's vacation requests: the new-request menu lists the types the user may create, and
 * each entry opens its own type even when a type the user may not create comes first. The extra's
 * name is a hidden string: the intent is built from the same constant the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VacationRequestPresenterTest {

    @After
    public void signOut() {
        // Clears the signed-in user so the next test does not start with this session and its
        // config.
        UserSession.clearInstance();
    }

    @Test
    public void eachMenuEntryOpensItsOwnType() throws Exception {
        // The session's config has interactive_enabled 0. The menu is still expected to list the
        // types whose can_interactive is 1.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"config\":{\"interactive_enabled\":0}}", UserSession.class));
        Intent intent = new Intent();
        // The presenter reads a CalendarResponse from the intent under this name. An empty one is
        // enough, because only the type menu is checked.
        intent.putExtra(StringDecoder.decode(1689961152804474174L), new CalendarResponse());
        FakeView view = new FakeView();
        VacationRequestPresenter presenter = new VacationRequestPresenter(view, intent);

        TicketTypeList list = new TicketTypeList();
        // Closed comes first with can_interactive 0, so it is left out of the menu. Every later
        // type then sits one place further on in the list than in the menu, which is the case the
        // id check guards.
        list.getTicketTypes().add(new Gson().fromJson("{\"name\":\"Vacations\",\"children\":["
                + "{\"name\":\"Closed\",\"can_interactive\":0},{\"name\":\"Days\",\"can_interactive\":1},"
                + "{\"name\":\"Hours\",\"can_interactive\":1}]}", TypeTicket.class));
        presenter.showTicketTypes(list);

        // The first entry is the header; an entry's id is the index of the type it opens.
        assertEquals(3, view.buttons.size());
        // Index 0 is the header and opens no type, so only entries 1 and 2 are matched by name
        // against the type their id points to.
        for (Thumbnail button : view.buttons.subList(1, 3)) {
            assertEquals(button.getName(), view.types.get(button.getId()).getName());
        }
    }

    /** Records the menu the presenter shows. */
    private static class FakeView implements TicketsView {
        /**
         * Built but never started: the activity serves only as the view's Context.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<TypeTicket> types;
        ArrayList<Thumbnail> buttons;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void openTicketDetail(String guid) { }
        @Override public void setupActionBar(int color) { }
        @Override public void showTypes(ArrayList<TypeTicket> types, ArrayList<Thumbnail> thumbnails) {
            this.types = types;
            this.buttons = thumbnails;
        }
        @Override public void setCalendarAdapter(CalendarAdapter adapter) { }
    }
}
