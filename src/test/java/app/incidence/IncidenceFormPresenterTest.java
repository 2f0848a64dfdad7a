/*
 * Builds an IncidenceFormPresenter over a FakeForm that counts form loads and success screens and
 * collects alert messages. The day's status reaches the presenter only through restoreState, as a
 * serialized WorkingDayStatus in a Bundle. That is why reload is called once before the restore
 * and once after it. Sending is checked by giving the fake's validation an errors text and calling
 * submitForm.
 */
package app.incidence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.WorkingDayStatus;
import app.util.TranslationManager;
import strings.StringDecoder;

/**
 * Reporting an incidence on the planned-register form. Only the incidences of type 3 become
 * choices, a form with errors is not sent but shown in an alert, and nothing loads before the
 * day's status is known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IncidenceFormPresenterTest {

    /**
     * The presenter gets this same validation object from getFormValidation, so setting its errors
     * in a test changes what the presenter sees.
     */
    private static class FakeForm implements IncidenceFormView {
        final GenericFormValidation validation = new GenericFormValidation();
        final List<String> alerts = new ArrayList<>();
        /**
         * These counters start at zero in each test because setUp builds a new fake every time.
         */
        int loads;
        int successes;

        @Override public void loadForm() { loads++; }
        @Override public void errorService(HappyException e) { }
        @Override public void showSuccessScreen() { successes++; }
        @Override public GenericFormValidation getFormValidation() { return validation; }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private FakeForm form;
    private IncidenceFormPresenter presenter;

    @Before
    public void setUp() {
        // A fresh TranslationManager on the Robolectric application replaces any instance left by
        // an earlier test.
        TranslationManager.instance = new TranslationManager(RuntimeEnvironment.getApplication());
        try {
            // The first lookup stores the language in the app's database, an asset with a hidden
            // name that is missing here; the language stays set for the lookups below.
            TranslationManager.getTranslation("");
        } catch (RuntimeException expected) {
        }
        form = new FakeForm();
        presenter = new IncidenceFormPresenter(form);
    }

    @Test
    public void onlyTypeThreeIncidencesAreOfferedOnceTheDayIsKnown() {
        // No state has been restored yet, so the day's status is unknown and reload must not load
        // the form.
        presenter.reload();
        assertEquals(0, form.loads);

        // Three incidences: ids 4 and 6 have type 3, and id 5 has type 1.
        WorkingDayStatus day = new Gson().fromJson("{\"config\":{\"incidences\":["
                + "{\"id\":4,\"type\":3,\"name\":\"Doctor\"},{\"id\":5,\"type\":1,\"name\":\"Forgotten\"},"
                + "{\"id\":6,\"type\":3,\"name\":\"Training\"}]}}", WorkingDayStatus.class);
        Bundle state = new Bundle();
        // The status is stored as a Serializable under the key that StringDecoder returns for this
        // number.
        state.putSerializable(StringDecoder.decode(1689929748003605822L), day);
        presenter.restoreState(state);
        presenter.reload();

        assertEquals(1, form.loads);
        ArrayList<GenericField> fields = presenter.getIncidenceFields();
        // Only the two type 3 incidences remain, in the order they had in the answer.
        assertEquals(2, fields.size());
        assertEquals("Doctor", fields.get(0).getName());
        assertEquals("Training", fields.get(1).getName());
    }

    @Test
    public void aFormWithErrorsIsShownInsteadOfSent() {
        // A non-empty errors text marks the form invalid, and the same text is expected as the
        // alert message.
        form.validation.setErrors("Start date is required");

        presenter.submitForm();

        assertEquals(List.of("Start date is required"), form.alerts);
        // No success screen shows the form was not treated as sent.
        assertTrue(form.successes == 0);
    }
}
