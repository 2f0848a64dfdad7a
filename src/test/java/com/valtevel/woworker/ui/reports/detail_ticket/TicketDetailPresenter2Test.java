/*
 * Checks TicketDetailPresenter2 by feeding it argument bundles and Gson-built TicketResponse
 * objects, then reading both its getters and what it pushed to a recording TicketDetailView.
 * byGuid builds the bundle for a screen opened by guid, and the tests add or swap extras on top of
 * it. loadArguments must run before onLevelTicketLoaded, because the mode it sets decides how the
 * ticket is shown. The last test wires TicketDetailPresenter to a TicketDetailPresenter2 as its
 * view and checks that a download with no bytes is reported as an error and never opened.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

import app.model2.TicketResponse;
import app.util.TestTranslations;
import app.util.pair.Pair;
import dialogs.DialogUtils;
import strings.StringDecoder;

/**
 * A ticket's detail: the screen's presenter reads how it was opened (by guid with type 10 it
 * is the user's own ticket, 1001; any other type is a managed ticket, 1002, at the given level;
 * from a ticket object it takes the ticket's level), shows the ticket as a list, and offers the
 * menu entries the ticket's actions allow. The extras' names are hidden strings: the bundle is
 * built from the same constants the presenter reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketDetailPresenter2Test {

    /**
     * Names of the bundle extras, decoded once; the presenter reads its arguments under these same
     * names.
     */
    private static final String COLOR = StringDecoder.decode(1689892905774140734L);
    /**
     * byGuid puts the guid under both this name and GUID.
     */
    private static final String HAS_GUID = StringDecoder.decode(1689892880004336958L);
    private static final String GUID = StringDecoder.decode(1689892832759696702L);
    private static final String TYPE = StringDecoder.decode(1689892785515056446L);
    /**
     * HAS_LEVEL and LEVEL only need to be present; LEVEL_VALUE carries the level as text, and "12"
     * should come back as level 12.
     */
    private static final String HAS_LEVEL = StringDecoder.decode(1689892764040219966L);
    private static final String LEVEL = StringDecoder.decode(1689892733975448894L);
    private static final String LEVEL_VALUE = StringDecoder.decode(1689892703910677822L);
    /**
     * TICKET holds a serialized Ticket and MODE an int; the test opens the screen this way the way
     * the list of tickets would.
     */
    private static final String TICKET = StringDecoder.decode(1689892673845906750L);
    private static final String MODE = StringDecoder.decode(1689892643781135678L);

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Builds a screen opened by guid "T-1" with colour 0xFF123456; type "10" should give an own
     * ticket, and any other type a managed one.
     */
    private static Bundle byGuid(String type) {
        Bundle bundle = new Bundle();
        bundle.putInt(COLOR, 0xFF123456);
        bundle.putString(HAS_GUID, "T-1");
        bundle.putString(GUID, "T-1");
        bundle.putString(TYPE, type);
        return bundle;
    }

    @Test
    public void theWayTheScreenIsOpenedSetsItsMode() {
        TicketDetailPresenter2 own = new TicketDetailPresenter2(new FakeView());
        // Type "10" should give mode 1001, mark the screen as opened from the bundle and keep the
        // colour exactly as given.
        own.loadArguments(byGuid("10"));
        assertEquals(1001, own.getTicketType());
        assertTrue(own.isFromBundle());
        assertEquals(0xFF123456, own.getColor());

        // Type "4" plus the level extras should give mode 1002, with level 12 parsed from the
        // string "12".
        Bundle managed = byGuid("4");
        managed.putString(HAS_LEVEL, "x");
        managed.putString(LEVEL, "x");
        managed.putString(LEVEL_VALUE, "12");
        TicketDetailPresenter2 manager = new TicketDetailPresenter2(new FakeView());
        manager.loadArguments(managed);
        assertEquals(1002, manager.getTicketType());
        assertEquals(12, manager.getLevelId());

        // With no guid extras, the level should come from the ticket's level_id of 5, and
        // isFromBundle should be false.
        Bundle fromList = new Bundle();
        fromList.putSerializable(TICKET, new Gson().fromJson("{\"guid\":\"T-2\",\"level_id\":5}", Ticket.class));
        fromList.putInt(MODE, 1002);
        TicketDetailPresenter2 listed = new TicketDetailPresenter2(new FakeView());
        listed.loadArguments(fromList);
        assertEquals(1002, listed.getTicketType());
        assertEquals(5, listed.getLevelId());
        assertFalse(listed.isFromBundle());
    }

    @Test
    public void ownTicketIsListedAndItsActionsDriveTheMenu() {
        FakeView view = new FakeView();
        TicketDetailPresenter2 presenter = new TicketDetailPresenter2(view);
        presenter.loadArguments(byGuid("10"));

        // Comments hidden: the list is the header row only and the comment bar is off.
        TicketResponse response = new Gson().fromJson("{\"response\":{\"guid\":\"T-1\",\"hide_block_comments\":1,"
                + "\"show_qr\":true,\"actions\":[{\"id\":14,\"label\":\"Send\"},{\"id\":16,\"label\":\"Cancel\"}]}}",
                TicketResponse.class);
        // An empty LevelTicket is enough here; what the test checks comes from the response.
        presenter.onLevelTicketLoaded(response, new LevelTicket());

        assertNotNull(view.adapter);
        // One item, the header row, because hide_block_comments is 1.
        assertEquals(1, view.adapter.getItemCount());
        // The fake starts both flags at true, so false shows the presenter turned them off.
        assertFalse(view.commentVisible);
        assertFalse(view.addNotesVisible);
        // show_qr true enables the QR entry. The test expects the pair of action ids 14 and 16 to
        // enable both send-to and return.
        assertTrue(presenter.canShowQr());
        assertTrue(presenter.canSendTo());
        assertTrue(presenter.canReturn());
        // Send-to and cancel have their own menu items, so they do not make an options menu.
        assertFalse(presenter.hasActions());

        // The second response has no show_qr and only action 5, so each flag is expected to be
        // worked out again from the latest response, not kept from the first.
        TicketResponse more = new Gson().fromJson("{\"response\":{\"guid\":\"T-1\",\"hide_block_comments\":1,"
                + "\"actions\":[{\"id\":5,\"label\":\"Transfer\"}]}}", TicketResponse.class);
        presenter.onLevelTicketLoaded(more, new LevelTicket());
        assertTrue(presenter.hasActions());
        assertFalse(presenter.canSendTo());
        assertFalse(presenter.canShowQr());
    }

    @Test
    public void aScannedCodeThatDoesNotMatchTheTicketIsRefused() {
        FakeView view = new FakeView();
        TicketDetailPresenter2 presenter = new TicketDetailPresenter2(view);
        // Type "4" opens the ticket in managed mode, mode 1002.
        presenter.loadArguments(byGuid("4"));
        presenter.onLevelTicketLoaded(new Gson().fromJson("{\"response\":{\"guid\":\"T-1\",\"hide_block_comments\":1,"
                + "\"actions\":[{\"id\":3,\"label\":\"Solve\"}]}}", TicketResponse.class), new LevelTicket());

        // Text that is not JSON should be refused with one alert.
        presenter.onQrScanned("not json");
        assertEquals(1, view.alerts);
        // Well-formed JSON carrying the current Unix time in seconds under one decoded key and the
        // string forged under another should also be refused with an alert.
        presenter.onQrScanned("{\"" + StringDecoder.decode(1689892308773686590L) + "\":"
                + (System.currentTimeMillis() / 1000) + ",\"" + StringDecoder.decode(1689892265824013630L) + "\":\"forged\"}");
        assertEquals(2, view.alerts);
        // No snackbar was shown for either scan.
        assertEquals(0, view.snackbars);
    }

    @Test
    public void choosingALevelAgainKeepsTheTicketsMessages() {
        TicketDetailPresenter2 presenter = new TicketDetailPresenter2(new FakeView());
        presenter.loadArguments(byGuid("10"));
        TicketResponse response = new Gson().fromJson("{\"response\":{\"guid\":\"T-1\",\"hide_block_comments\":1,"
                + "\"messages\":[{\"message\":\"c\"},{\"message\":\"b\"},{\"message\":\"a\"}]}}", TicketResponse.class);
        presenter.onLevelTicketLoaded(response, new LevelTicket());
        // The newest message is shown apart; the other two stay in the list.
        assertEquals(2, response.getTicket().getMessages().size());

        // Selecting a level again must not take another message out of the ticket's list, so the
        // count stays at 2.
        presenter.onLevelSelected(new LevelTicket());
        assertEquals(2, response.getTicket().getMessages().size());
    }

    @Test
    public void aDownloadThatCannotBeSavedIsNotOpened() {
        FakeView view = new FakeView();
        // TicketDetailPresenter gets the bare activity and uses a TicketDetailPresenter2 as its
        // view, so its errors and document openings reach the same fake.
        TicketDetailPresenter service = new TicketDetailPresenter(view.activity);
        service.attachView(new TicketDetailPresenter2(view));
        Bundle data = new Bundle();
        // The document goes under a decoded extra name, with only a file name set.
        data.putSerializable(StringDecoder.decode(1689883967947197758L), new Gson().fromJson("{\"name\":\"a.pdf\"}", DocumentTicket.class));

        // No bytes came, so nothing is saved.
        service.onFileBytes(null, data);

        // The missing bytes should be reported once through errorService, and the document never
        // opened.
        assertEquals(1, view.errors);
        assertEquals(0, view.documentsOpened);
    }

    /** Records what the presenter shows. */
    private static class FakeView implements TicketDetailView {
        /**
         * A built activity that is never started; the fake only needs to hand it out as the
         * presenter's context.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        TicketDetailAdapter adapter;
        /**
         * Both start at true, so an assertFalse proves the presenter called the setter with false.
         */
        boolean commentVisible = true;
        boolean addNotesVisible = true;
        /**
         * These counters record how often alerts, snackbars, errors and document openings
         * happened; the tests compare exact counts.
         */
        int alerts;
        int snackbars;
        int errors;
        int documentsOpened;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        /**
         * Each alert is counted, whatever its title or message.
         */
        @Override public void showAlert(String title, String message) { alerts++; }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void showTicketInfo(TicketDetailAdapter adapter) { this.adapter = adapter; }
        @Override public void openExternalContent(String url) { }
        @Override public void setCommentFooterVisible(boolean isEnabled) { }
        @Override public void showActionList(ArrayList<Pair> actionList) { }
        @Override public void showActionDetail(ActionTicket actionTicket) { }
        @Override public void openSavedDocument(DocumentTicket documentTicket) { documentsOpened++; }
        @Override public void openVacations(Ticket ticket) { }
        @Override public void openCompareVacations(Ticket ticket, int color) { }
        @Override public void openScanner() { }
        @Override public void clearComment() { }
        @Override public void confirmPinRetry(DocumentTicket documentTicket) { }
        @Override public void showConfirmDialog(String title, String body, DialogInterface.OnClickListener callback) { }
        @Override public void showDocumentPreview(DocumentTicket documentTicket) { }
        @Override public void showTicketType(TypeTicket type) { }
        @Override public void setAddNotesVisible(boolean isEnabled) { addNotesVisible = isEnabled; }
        @Override public void openChangePin() { }
        @Override public void setCommentVisible(boolean isEnabled) { commentVisible = isEnabled; }
        @Override public void setupToolbar() { }
        @Override public void setupList() { }
        @Override public void errorService(HappyException exception) { errors++; }
        @Override public void showAlertDialog(String title, String body, DialogInterface.OnClickListener callback) { }
        @Override public void showDatePicker(Calendar date) { }
        /**
         * Each snackbar is counted, whatever its text, action or duration.
         */
        @Override public void showSnackbar(String message, String action, int duration, boolean cancelable, View.OnClickListener error) { snackbars++; }
        @Override public void showTitle(String title) { }
        @Override public void requestPin(DocumentTicket document, boolean hasSecurityPin) { }
        @Override public void setupCommentView() { }
        @Override public void showAssignDialog(int actionId, String ticketId, ArrayList<AssignableTicket> assignables, int ticketLevelId, DialogUtils.AssignableListener callback) { }
        @Override public void refreshMenu() { }
        @Override public void setupAddNotesButton() { }
        @Override public void closeScreen() { }
        @Override public void showSuccess() { }
        @Override public void openAddNotes() { }
    }
}
