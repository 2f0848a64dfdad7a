package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import app.data.StoredValues;
import app.model2.CalendarResponse;
import app.model2.TestSessions;
import app.model2.TicketTypeList;
import app.model2.UserSession;
import app.thumb.Thumbnail;
import app.util.TestTranslations;
import calendar3.CalendarAdapter;
import calendar3.TicketsView;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * The user's vacation requests: the new-request menu lists the types the user may create, as the
 * server sends them, and each entry opens its own type even when a type the user may not create
 * comes first. The extra's
 * name is a hidden string: the intent is built from the same constant the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VacationRequestPresenterTest {

    @After
    public void signOut() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    @Test
    public void eachMenuEntryOpensItsOwnType() throws Exception {
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"config\":{\"interactive_enabled\":0}}", UserSession.class));
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689961152804474174L), new CalendarResponse());
        FakeView view = new FakeView();
        VacationRequestPresenter presenter = new VacationRequestPresenter(view, intent);

        TicketTypeList list = new TicketTypeList();
        list.getTicketTypes().add(new Gson().fromJson("{\"name\":\"Vacations\",\"children\":["
                + "{\"name\":\"Closed\",\"can_interactive\":0},{\"name\":\"Days\",\"can_interactive\":1},"
                + "{\"name\":\"Hours\",\"can_interactive\":1}]}", TypeTicket.class));
        presenter.showTicketTypes(list);

        // The first entry is the header; an entry's id is the index of the type it opens.
        assertEquals(3, view.buttons.size());
        for (Thumbnail button : view.buttons.subList(1, 3)) {
            assertEquals(button.getName(), view.types.get(button.getId()).getName());
        }
    }

    /**
     * With the catalog interactive and nothing cached, the user's own list says it is loading and
     * offers the ticket types that the server sends.
     */
    @Test
    @Config(shadows = StoredValues.class)
    public void downloadedTypesOfferTheNewRequestMenu() throws Exception {
        StoredValues.reset();
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\",\"config\":{\"interactive_enabled\":1}}", UserSession.class));
        // The answer, by the parser's field names: status 1 and the types.
        LocalAnswers.answer(200, new org.json.JSONObject().put(StringDecoder.decode(1689562339321236798L), 1)
                .put(StringDecoder.decode(1689562309256465726L), 1).put(StringDecoder.decode(1689556210402905406L),
                        new org.json.JSONArray("[{\"name\":\"Vacations\",\"can_interactive\":1}]")).toString());
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689961152804474174L), new CalendarResponse());
        FakeView view = new FakeView();

        new VacationRequestPresenter(view, intent);
        LocalAnswers.waitFor(() -> view.buttons != null);

        assertNotNull(view.message);
        assertNotNull(view.buttons);
        assertEquals("Vacations", view.types.get(view.buttons.get(1).getId()).getName());
    }

    /** Records the menu the presenter shows. */
    private static class FakeView implements TicketsView {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<TypeTicket> types;
        ArrayList<Thumbnail> buttons;
        String message;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { this.message = message; }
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
