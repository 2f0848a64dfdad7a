/*
 * Signs in a test session, gives LocalAnswers a 200 answer, builds the presenter from a Form view
 * and an Intent carrying a category, calls submit and checks that no request went out. The Form
 * reports a picked Uri but never gets an upload result, which is the state under test. The finally
 * block undoes the sign-in and the prepared answer whatever the assertion does.
 */
package upload;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.StoredValues;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * The add-document form: a file picked but not uploaded yet is no attachment, so the form is not
 * sent without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class CategoryFormPresenterTest {

    @Test
    public void formIsNotSentBeforeThePickedFileIsUploaded() throws Exception {
        StoredValues.reset();
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        // An answer is ready, so the final check does not hinge on a request finding no reply.
        LocalAnswers.answer(200, "{}");
        try {
            Form form = new Form(Robolectric.buildActivity(AddDocumentActivity.class).get());
            form.name.setText("Payslip");
            // The category parsed here carries only id 5.
            Intent intent = new Intent().putExtra(StringDecoder.decode(1689841426296130878L),
                    new Gson().fromJson("{\"id\":\"5\"}", Category.class));
            CategoryFormPresenter presenter = new CategoryFormPresenter(form, intent);

            // A name is typed and a Uri is picked; only the upload result is absent.
            presenter.submit();

            assertTrue(LocalAnswers.nothingSent());
        } finally {
            // Cleared in finally because the session and LocalAnswers are reached through static
            // calls and would otherwise reach later tests, even after a failed assertion.
            UserSession.clearInstance();
            LocalAnswers.reset();
        }
    }

    /** The form with a name typed and a file picked, whose upload has not come back. */
    static class Form implements CategoryFormView {
        private final Activity activity;
        /**
         * The test types into this field; getNameInput hands the same EditText to the presenter.
         */
        final EditText name;

        Form(Activity activity) {
            this.activity = activity;
            this.name = new EditText(activity);
        }

        @Override public EditText getNameInput() { return name; }
        /**
         * The same fixed content Uri on every call, so a file always looks picked, while showFile,
         * the one call that could bring an upload result, does nothing.
         */
        @Override public Uri getSelectedUri() { return Uri.parse("content://media/external/images/media/1"); }
        @Override public void openGallery() { }
        @Override public void openCamera() { }
        @Override public void showFile(String url, String originalName) { }
        @Override public void clearSelectedFile() { }
        @Override public void errorService(HappyException exception) { }
        @Override public void closeWithResult() { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
