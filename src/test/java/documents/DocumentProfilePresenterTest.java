/*
 * Checks DocumentProfilePresenter with a signed-in session and canned server answers. A folder
 * request with a success envelope calls personal/documents and hands the parsed files to the
 * screen between start and finish. loadDocuments calls personal/set_code, and the screen hears
 * onDocumentsUnavailable. An envelope with status 0 reaches errorService as a
 * ServiceBadResponseException carrying the envelope's message. The callbacks arrive on the main
 * looper, so each step waits by polling the recording screen.
 */
package documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.UserProfile;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * The profile's documents tab: opening a folder asks personal/documents and the folder's files
 * reach the screen; asking for a PIN recovery code (personal/set_code) sends the screen on to
 * change the PIN; a backend error reaches the screen as an error. The envelope's field names are
 * hidden strings: it is built from the constants the parser reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentProfilePresenterTest {

    /**
     * Records each callback name in order, plus the last documents and the last error, so tests
     * can check both what arrived and in what order.
     */
    private final Screen screen = new Screen();
    private DocumentProfilePresenter presenter;

    /**
     * Every test starts with Spanish translations and a session for user 42, and a presenter built
     * on the application context.
     */
    @Before
    public void signedInUser() throws Exception {
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        presenter = new DocumentProfilePresenter(RuntimeEnvironment.getApplication());
        presenter.setView(screen);
    }

    /**
     * Clears the session and the canned answers so the next test starts signed out and with
     * nothing queued.
     */
    @After
    public void reset() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    /**
     * Writes the same status under each of the six status keys and the same message under each of
     * the four message keys. Documents are added only when given, so a null gives an envelope with
     * no list.
     */
    private static String envelope(int status, JSONArray documents) throws Exception {
        JSONObject obj = new JSONObject();
        for (long key : new long[]{1689562339321236798L, 1689562309256465726L, 1689562279191694654L,
                1689562249126923582L, 1689562201882283326L, 1689561214039805246L}) {
            obj.put(StringDecoder.decode(key), status);
        }
        for (long key : new long[]{1689562219062152510L, 1689562171817512254L, 1689562154637643070L,
                1689561183975034174L}) {
            obj.put(StringDecoder.decode(key), "no access");
        }
        if (documents != null) obj.put(StringDecoder.decode(1689554689984482622L), documents);
        return obj.toString();
    }

    /**
     * Polls up to 200 × 10 ms = 2 s, idling the main looper each turn so posted callbacks reach
     * the screen, and stops as soon as the named call appears.
     */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.calls.contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void openingAFolderListsItsFilesFromTheServer() throws Exception {
        JSONArray files = new JSONArray()
                .put(new JSONObject().put("container", "payroll").put("file_name", "march.pdf").put("type", 1))
                .put(new JSONObject().put("container", "payroll").put("file_name", "april.pdf").put("type", 1));
        // Status 1 with two payroll files queues a successful answer for the next request.
        LocalAnswers.answer(200, envelope(1, files));
        DocumentProfile folder = new Gson().fromJson("{\"container\":\"payroll\",\"type\":0}", DocumentProfile.class);

        presenter.requestDocuments(folder.getContainer(), "1234", false, folder);
        await("loaded");

        // The first recorded request path shows which endpoint the folder request used.
        assertEquals("/api/personal/documents", LocalAnswers.sent.get(0));
        assertEquals(2, screen.documents.size());
        assertEquals("march.pdf", screen.documents.get(0).getFileName());
        assertEquals(1, screen.documents.get(1).getType());
        // start comes before finish, so the loading indicator opens before the result is handled.
        assertEquals("start", screen.calls.get(0));
        assertEquals("finish", screen.calls.get(1));
    }

    @Test
    public void recoveryCodeLeadsToPinChangeAndABackendErrorReachesTheScreen() throws Exception {
        // A success envelope with no documents answers the recovery-code request.
        LocalAnswers.answer(200, envelope(1, null));
        presenter.loadDocuments();
        await("unavailable");
        assertEquals("/api/personal/set_code", LocalAnswers.sent.get(0));
        assertTrue(screen.calls.contains("unavailable"));

        // Clears the recorded calls so the next order check sees only the failing request.
        screen.calls.clear();
        LocalAnswers.answer(200, envelope(0, null));
        presenter.requestDocuments("payroll", "0000", true, new DocumentProfile());
        await("error");
        // Only finish and error are recorded, with no start, and finish comes before the error.
        assertEquals("[finish, error]", screen.calls.toString());
        assertTrue(screen.error instanceof ServiceBadResponseException);
        // The exception's message is the text the envelope put under its message keys.
        assertEquals("no access", screen.error.getMessage());
    }

    @Test
    public void withNoSessionTheDocumentDetailIsEmptyAndNothingIsLoaded() {
        // The session is cleared after setup, so the presenter already exists when it has no user.
        UserSession.clearInstance();
        assertNotNull(presenter.getDocumentDetail());
        assertTrue(screen.calls.isEmpty());
    }

    private static class Screen implements DocumentProfileView {
        final List<String> calls = new ArrayList<>();
        ArrayList<DocumentProfile> documents;
        HappyException error;

        @Override public void onDocumentSaved(DocumentProfile document, boolean loadMore) { calls.add("saved"); }
        @Override public void onDocumentsLoaded(DocumentProfile container, ArrayList<DocumentProfile> documents) {
            this.documents = documents;
            calls.add("loaded");
        }
        @Override public void onDocumentOpened(DocumentProfile document, boolean download) { calls.add("opened"); }
        @Override public void onDocumentsUnavailable() { calls.add("unavailable"); }
        @Override public void onDocumentDisplayed(DocumentProfile container, boolean loadMore, boolean clean) { }
        @Override public void errorService(HappyException e) {
            error = e;
            calls.add("error");
        }
        @Override public void onDetailLoaded(UserProfile userProfile, String json) { }
        @Override public void finishLoading() { calls.add("finish"); }
        @Override public void onDocumentMoved(DocumentProfile document, boolean isDelete) { }
        @Override public void startLoading(String text, boolean canCancel) { calls.add("start"); }
    }
}
