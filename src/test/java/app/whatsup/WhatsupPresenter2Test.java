/*
 * Drives the pending-items presenter against a recording view, feeding it home responses parsed
 * with Gson, and checks which rows it lists, how a tap on a row is routed, and when it refreshes
 * or blocks closing instead. Each test makes a fresh view and presenter, passes one response
 * through showSurveys, then reads back what the view collected. Spanish is set before each test so
 * that translated labels resolve without the database asset.
 */
package app.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;
import app.util.TestTranslations;
import progress.LegalUtils;
import strings.StringDecoder;

/**
 * "What's up": the presenter builds the pending-items list on its view and decides what a tap
 * on a row does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WhatsupPresenter2Test {

    /** Records what the presenter asks of the screen. */
    static class RecordingView implements LegalView {
        /**
         * rows, tags and alphas are filled together by showTypeProgress and emptied together by
         * clearList, so index i in each of them describes the same listed row.
         */
        final ArrayList<LegalUtils.Item> rows = new ArrayList<>();
        final ArrayList<String> tags = new ArrayList<>();
        final ArrayList<Float> alphas = new ArrayList<>();
        final ArrayList<String> html = new ArrayList<>();
        /**
         * Holds the last list passed to showLegals; it stays null until the presenter opens a
         * legal text.
         */
        ArrayList<Legal> legalsShown;
        /**
         * The counters start at zero for each new view, so a test's counts cover only its own
         * presenter.
         */
        int retries;
        int refreshes;
        int successes;

        @Override public void showTitle(String title) { }
        @Override public void showDescription(String description) { }
        /**
         * Every text is kept, so a test can check that blocking text was shown without matching
         * its wording.
         */
        @Override public void showHtml(String text) { html.add(text); }
        @Override public void showLegals(ArrayList<Legal> legals) { legalsShown = legals; }
        @Override public void clearList() { rows.clear(); tags.clear(); alphas.clear(); }
        @Override public void showRetry() { retries++; }
        @Override public void showProgressValue(int value, String message, float dimension) { }
        /**
         * Records the row, its tag and its opacity at the same index; the tests read row values
         * and alphas back by position.
         */
        @Override public void showTypeProgress(LegalUtils.Item type, String url, float alpha) {
            rows.add(type);
            tags.add(url);
            alphas.add(alpha);
        }
        @Override public void showMessage(String message) { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return null; }
        @Override public void hideLoading() { }
        @Override public void showDetail(WorkingDayStatus status, UserSession userData) { }
        @Override public void showSuccess() { successes++; }
        @Override public void errorService(HappyException exception) { }
        @Override public void dismiss() { }
        @Override public void showUrl(String url) { }
        @Override public void showSnackbar(String message) { }
        @Override public void refresh() { refreshes++; }
    }

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Gson maps JSON keys such as legal_texts and password_expired onto WhatsupHomeResponse
     * fields, so these keys must match its serialized names or the lists come out empty.
     */
    private static WhatsupHomeResponse response(String json) {
        return new Gson().fromJson(json, WhatsupHomeResponse.class);
    }

    /**
     * Two legal texts: the first mandatory (1), the second not (0); the other lists are empty, so
     * these are the only rows.
     */
    private static final String TWO_LEGAL_TEXTS = "{\"legal_texts\":["
            + "{\"id\":\"l1\",\"title\":\"Privacy\",\"mandatory\":1},"
            + "{\"id\":\"l2\",\"title\":\"Cookies\",\"mandatory\":0}],"
            + "\"posts\":[],\"processes\":[],\"surveys\":[]}";

    @Test
    public void legalTextsAreListedAndOtherRowsAreRefusedWhileOneIsMandatory() {
        RecordingView view = new RecordingView();
        WhatsupPresenter2 presenter = new WhatsupPresenter2(view);

        presenter.showSurveys(response(TWO_LEGAL_TEXTS));

        assertEquals(2, view.rows.size());
        assertEquals("Privacy", view.rows.get(0).getTitle());
        assertEquals("l2", ((Legal) view.rows.get(1).getValue()).getId());
        // No refresh shows that a response with pending items is listed instead of refreshing the
        // screen.
        assertEquals(0, view.refreshes);

        // A row other than a legal text is refused while a mandatory text is pending.
        presenter.sendResult("another-row", null);
        // The unknown key is refused with exactly one retry prompt, because the mandatory
        // "Privacy" text is still pending.
        assertEquals(1, view.retries);
    }

    @Test
    public void withNoMandatoryTextALegalRowOpensJustThatText() {
        RecordingView view = new RecordingView();
        WhatsupPresenter2 presenter = new WhatsupPresenter2(view);
        // A single non-mandatory text, so nothing blocks a tap on its row.
        presenter.showSurveys(response("{\"legal_texts\":[{\"id\":\"l2\",\"title\":\"Cookies\",\"mandatory\":0}],"
                + "\"posts\":[],\"processes\":[],\"surveys\":[]}"));

        // The key the presenter compares for a legal row (a hidden string, given by the decoder).
        presenter.sendResult(StringDecoder.decode(1689728911037877566L), view.rows.get(0).getValue());

        assertEquals(0, view.retries);
        // The tap opens a one-element list holding the very row value (assertSame), not a copy and
        // not every listed text.
        assertEquals(1, view.legalsShown.size());
        assertSame(view.rows.get(0).getValue(), view.legalsShown.get(0));
    }

    @Test
    public void nothingPendingRefreshesTheScreenInsteadOfListing() {
        RecordingView view = new RecordingView();
        WhatsupPresenter2 presenter = new WhatsupPresenter2(view);

        // Every list is empty and no flag is set, which the presenter treats as nothing pending.
        presenter.showSurveys(response("{\"legal_texts\":[],\"posts\":[],\"processes\":[],\"surveys\":[]}"));

        assertTrue(view.rows.isEmpty());
        assertEquals(1, view.refreshes);
    }

    @Test
    public void anExpiredPasswordDimsTheOtherRowsAndBlocksClosing() {
        RecordingView view = new RecordingView();
        WhatsupPresenter2 presenter = new WhatsupPresenter2(view);

        // No legal texts, but the two flags alone produce two rows: the expired password and the
        // disconnection.
        presenter.showSurveys(response("{\"password_expired\":1,\"legal_texts\":[],"
                + "\"organization_disconnection\":1,\"posts\":[],\"processes\":[],\"surveys\":[]}"));

        // The password row keeps full opacity, the disconnection row is dimmed behind it.
        assertEquals(2, view.rows.size());
        // A zero delta demands exact opacities: 1.0 for the password row and 0.3 for the dimmed
        // row after it.
        assertEquals(1.0f, view.alphas.get(0), 0f);
        assertEquals(0.3f, view.alphas.get(1), 0f);

        // Closing the overlay shows the blocking text instead of succeeding.
        presenter.hideEmpty();
        // hideEmpty neither reports success nor closes quietly; it shows HTML text while the
        // password row is pending.
        assertEquals(0, view.successes);
        assertFalse(view.html.isEmpty());
    }
}
