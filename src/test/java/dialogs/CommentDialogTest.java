/*
 * Checks both paths of DialogUtils.showCommentDialog through a recording fake presenter. With true
 * and a prefilled text, confirming calls loadAnswer with that text and a date that DateUtils can
 * parse, and submits nothing. With false, the typed text goes to submitQuestions together with the
 * block id and the question list, and loadAnswer is not called. Each assertion works because every
 * Block field stays null until its own callback fills it.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.DateUtils;
import ui2.BlockQuestionPresenter;

/**
 * The comment dialog of an evaluation block: a reply (CommentView2) becomes the block's comment,
 * dated now; a first comment (PeriodBlockView) submits the block's questions with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentDialogTest {

    /** Records what the dialog hands to the block. */
    private static class Block implements BlockQuestionPresenter {
        /**
         * These fields are null until the matching callback runs, so a null shows that that path
         * was not taken.
         */
        String answer, date, submitted;
        int blockId;
        ArrayList<BlockQuestion> questions;

        @Override public void selectQuestion(BlockQuestion question) {}
        @Override public void updateQuestion(BlockQuestion question) {}
        @Override public boolean isValid() { return true; }
        @Override public void loadAnswer(String answer, String date) { this.answer = answer; this.date = date; }
        @Override public void saveQuestions(int blockId, ArrayList<BlockQuestion> questions) {}
        @Override public void sendQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions) {}
        @Override public void submitQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions) {
            this.submitted = comment; this.blockId = blockId; this.questions = questions;
        }
    }

    /**
     * The AppCompat theme must be set before setup so the AppCompat AlertDialog can be shown from
     * this activity.
     */
    private static Activity activity() {
        org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    /** Types text (when given) into the dialog's field and presses the positive button. */
    private static void confirm(String text) {
        // Acts on the latest dialog shown, so it must be called right after showCommentDialog and
        // before any other dialog opens.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            // A null text leaves whatever the dialog prefilled, which is how the reply path keeps
            // its initial comment.
            field(dialog.getWindow().getDecorView()).setText(text);
        }
        // The button click is handled through the main looper, so it is idled before any assertion
        // reads the recorded values.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and returns the first EditText it finds, or null if the tree
     * has none.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void replyBecomesTheCommentAndFirstCommentSubmitsTheQuestions() {
        Activity activity = activity();
        ArrayList<BlockQuestion> questions = new ArrayList<>();

        Block reply = new Block();
        // The reply path: the comment is prefilled and confirmed unchanged.
        DialogUtils.showCommentDialog(activity, true, "Well done", "Title", "Save", "Cancel", reply, 7, questions);
        confirm(null);
        assertEquals("Well done", reply.answer);
        // The date comes from the dialog rather than the test, so the test only checks that
        // DateUtils.parseDate accepts it.
        assertNotNull(DateUtils.parseDate(reply.date));
        assertNull(reply.submitted);

        Block first = new Block();
        // The first-comment path starts empty, so the typed text is the only source of the
        // submitted comment.
        DialogUtils.showCommentDialog(activity, false, "", "Title", "Send", "Cancel", first, 7, questions);
        confirm("Needs more detail");
        assertEquals("Needs more detail", first.submitted);
        assertEquals(7, first.blockId);
        // The submitted list equals the list handed to the dialog, and the block id 7 passes
        // through unchanged.
        assertEquals(questions, first.questions);
        assertNull(first.answer);
    }
}
