/*
 * Drives QuestionPresenter against a recording fake screen. A bundle holding a serialized
 * ProcessActionItem is restored, showQuestion is called, and the order of the screen callbacks is
 * checked through the shared calls list. The two tests differ only in the order number given to
 * the item, which decides isReadOnly. onSubmitSuccess is called directly and is expected to reach
 * showSuccessDialog.
 */
package app.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.process.ProcessActionItem;
import strings.StringDecoder;

/**
 * The question action of a process. The screen is built from the action passed in (button,
 * title, then options), an action of order 1 is read-only, and a successful answer closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuestionPresenterTest {

    /**
     * Each callback the tests check appends a fixed tag to calls, so assertions can compare both
     * which callbacks ran and in what order. getSelectedOptionIds always returns an empty list, so
     * any answer submitted through this fake carries no chosen option.
     */
    private static class FakeScreen implements QuestionScreen {
        final List<String> calls = new ArrayList<>();
        String title;
        ArrayList<ActionQuestionProcess> options;

        @Override public void showQuestionTitle(String text) { calls.add("title"); title = text; }
        @Override public void showOptions(ArrayList<ActionQuestionProcess> data) { calls.add("options"); options = data; }
        @Override public ArrayList<String> getSelectedOptionIds() { return new ArrayList<>(); }
        @Override public void showSuccessDialog() { calls.add("success"); }
        @Override public void errorService(HappyException exception) { }
        @Override public void setupConfirmButton() { calls.add("button"); }
        @Override public Activity getActivity() { return null; }
        /**
         * getActivity returns null while getContext returns the Robolectric application, so
         * presenter code that needs a context gets a real one.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { calls.add("done"); }
        @Override public void showMessage(String message) { }
    }

    /**
     * Builds the extras the presenter restores from. The JSON gives a title and two options, with
     * only the second marked is_correct, and the item goes under the decoded key that onRestore is
     * expected to look up. Only the order argument changes between tests; the other constructor
     * values are fixed.
     */
    private static Bundle extras(int order) {
        ProcessActionDetail detail = new Gson().fromJson(
                "{\"question_title\":\"Pick one\",\"question_option_list\":[{\"option_id\":\"1\",\"text\":\"A\"},{\"option_id\":\"2\",\"text\":\"B\",\"is_correct\":1}]}",
                ProcessActionDetail.class);
        ProcessActionItem item = new ProcessActionItem("p1", "a1", 2, order, "t", detail, "name");
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689814015814847806L), item);
        return bundle;
    }

    @Test
    public void questionIsShownFromTheActionAndClosesOnSuccess() {
        FakeScreen screen = new FakeScreen();
        QuestionPresenter presenter = new QuestionPresenter(screen);
        presenter.onRestore(extras(2));
        presenter.showQuestion();

        // The index checks pin the sequence: the button is set up before the title, and the title
        // before the options.
        assertEquals("button", screen.calls.get(0));
        assertEquals("title", screen.calls.get(1));
        assertEquals("options", screen.calls.get(2));
        assertEquals("Pick one", screen.title);
        // Both options from the JSON reach the screen, including the first one, which has no
        // is_correct field.
        assertEquals(2, screen.options.size());
        assertFalse(presenter.isReadOnly());

        // Called directly, with no network round trip, so only the success path is checked.
        presenter.onSubmitSuccess();
        assertTrue(screen.calls.contains("success"));
    }

    @Test
    public void actionOfOrderOneIsReadOnly() {
        FakeScreen screen = new FakeScreen();
        QuestionPresenter presenter = new QuestionPresenter(screen);
        // With order 1 the same extras make the presenter read-only, whereas order 2 in the test
        // above did not.
        presenter.onRestore(extras(1));
        assertTrue(presenter.isReadOnly());
    }
}
