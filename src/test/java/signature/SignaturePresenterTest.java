/*
 * The tests feed SignaturePresenter a SignaturesResponse built from status strings. FakeScreen
 * then reports the tab opened, the adapter's item count and the empty state. selectTab switches
 * the adapter to the other list. The third test calls TicketPresenter.onFileBytes with a target
 * path that cannot be written. It checks that the error reaches the screen and that no document is
 * opened.
 */
package signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import app.model2.SignaturesResponse;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * Documents to sign: the signature requests the server lists are split into pending and
 * signed (status "1"); the screen opens on the pending tab unless only signed ones exist, and each
 * tab shows its list or the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignaturePresenterTest {

    /**
     * Gives each entry the guid "S-" plus its index, with a comma before every entry after the
     * first. For example, ("1", "0") gives
     * {"signatures":[{"guid":"S-0","status":"1"},{"guid":"S-1","status":"0"}]}.
     */
    private static SignaturesResponse signatures(String... statuses) {
        StringBuilder json = new StringBuilder("{\"signatures\":[");
        for (int i = 0; i < statuses.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"guid\":\"S-").append(i).append("\",\"status\":\"")
                    .append(statuses[i]).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), SignaturesResponse.class);
    }

    @Test
    public void onlySignedRequestsOpenTheSignedTab() {
        FakeScreen screen = new FakeScreen();
        SignaturePresenter presenter = new SignaturePresenter(screen);

        presenter.showTicketData(signatures("1", "1"));

        // Both entries are signed, so the screen opens on tab 1, whose list holds 2 items and is
        // not empty.
        assertEquals(1, screen.tab);
        assertNotNull(screen.adapter);
        assertEquals(2, screen.adapter.getItemCount());
        assertFalse(screen.empty);

        // The pending tab has nothing, so its adapter holds 0 items and the empty state is turned
        // on.
        presenter.selectTab(0);
        assertEquals(0, screen.adapter.getItemCount());
        assertTrue(screen.empty);
    }

    @Test
    public void pendingRequestsComeFirst() {
        FakeScreen screen = new FakeScreen();
        SignaturePresenter presenter = new SignaturePresenter(screen);

        // "0" and "2" go to the pending tab and "1" goes to the signed tab, so the counts are 2
        // and 1.
        presenter.showTicketData(signatures("0", "1", "2"));

        // "0" and any status other than "1" are pending.
        assertEquals(0, screen.tab);
        assertEquals(2, screen.adapter.getItemCount());
        presenter.selectTab(1);
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void aDownloadThatCannotBeWrittenIsNotShownAsSaved() throws Exception {
        TestTranslations.useSpanish();
        FakeScreen screen = new FakeScreen();
        TicketPresenter model = new TicketPresenter(screen.activity);
        // With the view attached, a write failure in TicketPresenter reaches
        // FakeScreen.errorService.
        model.attachView(new SignaturePresenter(screen));
        // A folder already holds the document's name, so the file cannot be written.
        assertTrue(new File(screen.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "contract.pdf").mkdirs());
        Bundle bundle = new Bundle();
        // Both names of the document are "contract.pdf", matching the directory created above.
        bundle.putSerializable(StringDecoder.decode(1689961947373423934L), new DocumentTicket("contract.pdf", "contract.pdf", "https://example.com/contract.pdf"));
        bundle.putSerializable(StringDecoder.decode(1689961908718718270L), "S-0");

        // Any bytes will do here, since the write fails before their content matters.
        model.onFileBytes(new byte[] {1, 2, 3}, bundle);

        assertTrue(screen.error instanceof WriteDocumentException);
        // openDocument was never called, so opened is still null.
        assertEquals(null, screen.opened);
    }

    /** Records what the presenter shows. */
    private static class FakeScreen implements TicketsScreen {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        SignatureAdapter adapter;
        /**
         * Starts at -1, so "no tab chosen" is not confused with tab 0.
         */
        int tab = -1;
        boolean empty;
        HappyException error;
        String opened;

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void openAddTicket(TypeTicket ticket) { }
        @Override public void setupActions() { }
        @Override public void openTicketDetail(String back) { }
        @Override public void openExternalContent(String documentUrl, String id) { }
        /**
         * Records only the first argument, which is enough to tell whether a document was opened.
         */
        @Override public void openDocument(String to, Uri bytes) { opened = to; }
        @Override public void requestPin(String idTicket, DocumentTicket document, boolean hasPin) { }
        @Override public void setAdapter(SignatureAdapter adapter) { this.adapter = adapter; }
        @Override public void openChangePin() { }
        @Override public void setupList() { }
        @Override public void errorService(HappyException ex) { error = ex; }
        @Override public void showEmptyState(boolean visible) { empty = visible; }
        @Override public void onTabChanged(int index) { tab = index; }
        @Override public void showConfirmation() { }
    }
}
