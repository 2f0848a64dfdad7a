/*
 * Feeds PostponePresenter a Bundle through readArguments, sets its two postpone flags, then calls
 * openSurvey. The fake dialog records the four values passed to showSurvey. The two tests cover
 * the two sources of the survey id: one where "identifier" is present, and one where only
 * "survey_id" is. isDismissed comes out false after flags (true, false) and true after (false,
 * true).
 */
package app.postpone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The postpone dialog in front of a survey opens the survey it was given. A notification's
 * "identifier" wins over "survey_id" and brings its process and action along; a plain survey id
 * does not. (Postponing itself stores its count in the app database, whose asset is looked up by
 * a hidden name, so that part does not run here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostponePresenterTest {

    /**
     * Only showSurvey's arguments are kept; fields that are never set stay null or false.
     */
    private static class FakeDialog implements PostponeDialogView {
        String surveyId;
        boolean fromNotification;
        String processId;
        String action;

        @Override public void showSurvey(String id, boolean notification, String process, String act) {
            surveyId = id;
            fromNotification = notification;
            processId = process;
            action = act;
        }
        @Override public void close() { }
        @Override public void showRemainingCount(String remaining) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    @Test
    public void notificationIdentifierOpensItsSurveyWithProcessAndAction() {
        FakeDialog dialog = new FakeDialog();
        PostponePresenter presenter = new PostponePresenter(dialog);
        Bundle args = new Bundle();
        // Both ids are given, "77" and "12", and the test expects "77" to be used.
        args.putString("identifier", "77");
        args.putString("survey_id", "12");
        args.putString("process_id", "p9");
        args.putString("action", "a3");
        // The notification flag must pass through to showSurvey as fromNotification.
        args.putBoolean("notification", true);
        presenter.readArguments(args);
        presenter.setPostponeFlags(true, false);

        presenter.openSurvey();

        assertEquals("77", dialog.surveyId);
        assertEquals("p9", dialog.processId);
        assertEquals("a3", dialog.action);
        assertTrue(dialog.fromNotification);
        assertFalse(presenter.isDismissed());
    }

    @Test
    public void plainSurveyIdIgnoresProcessAndAction() {
        FakeDialog dialog = new FakeDialog();
        PostponePresenter presenter = new PostponePresenter(dialog);
        Bundle args = new Bundle();
        args.putString("survey_id", "12");
        // process_id is present, but without "identifier" it must not reach the dialog.
        args.putString("process_id", "p9");
        presenter.readArguments(args);
        presenter.setPostponeFlags(false, true);

        presenter.openSurvey();

        assertEquals("12", dialog.surveyId);
        // A null here means showSurvey received null, not the bundle's "p9".
        assertNull(dialog.processId);
        assertNull(dialog.action);
        assertFalse(dialog.fromNotification);
        assertTrue(presenter.isDismissed());
    }
}
