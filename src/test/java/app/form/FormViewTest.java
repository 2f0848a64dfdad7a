/*
 * Builds real FormView instances from JSON field lists inside a Robolectric InflaterHostActivity,
 * which also hands out the layout inflater. The tests drive them through applyAnswer, on-screen
 * widgets and buildValidation. Each test builds its own form, so only the Spanish translations are
 * set up in common. Results are read from the GenericFormValidation that buildValidation returns:
 * its errors text and its list of field answers. Layout is checked by measuring and laying out a
 * field's root view.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.form2.BadgeView;
import app.model2.FormFields;
import app.util.TestTranslations;

/**
 * Filling in a dynamic form: the answers of filled fields are collected for the request, a
 * required field left empty is reported instead, a document field (type 4) shows each attached
 * file once, the conditional-content field (type 12) answers with the option chosen on screen
 * until the form resets it, and a check-box field (type 998) takes a tap after an answer that names
 * no option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormViewTest {

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Wraps the fields in a fields array and parses them into FormFields with Gson. loadForm then
     * creates the field items and their views, so it must run before findFieldsById or getView is
     * used.
     */
    private static FormView buildForm(String fields) {
        Activity activity = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        FormFields model = new Gson().fromJson("{\"fields\":[" + fields + "]}", FormFields.class);
        FormView form = new FormView(activity, model, null, null);
        form.loadForm();
        return form;
    }

    /**
     * Builds a type 0 field named after its id with max 1. With min 1 the field counts as
     * required, since it is reported when empty; with min 0 it is not.
     */
    private static String textField(String id, int min) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"type\":0,\"min\":" + min
                + ",\"max\":1,\"conditional\":0,\"validation\":\"\"}";
    }

    /**
     * An answer that carries only a value and names no option.
     */
    private static GenericFieldAnswer value(String text) {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setValue(text);
        return answer;
    }

    @Test
    public void filledFieldsAreCollectedAndAnEmptyRequiredFieldIsReported() {
        // notes is optional and never answered, so only the subject answer is expected in the
        // list.
        FormView form = buildForm(textField("subject", 1) + "," + textField("notes", 0));
        FieldItem subject = form.findFieldsById("subject").get(0);
        form.applyAnswer(subject.getSection(), subject, value("Broken chair"));

        GenericFormValidation validation = form.buildValidation();

        // No error replaces the validation's default text.
        String noErrors = new GenericFormValidation().getErrors();
        assertEquals(noErrors, validation.getErrors());
        assertEquals(1, validation.getGenericFieldAnswers().size());
        assertEquals("Broken chair", validation.getGenericFieldAnswers().get(0).getValue());
        assertEquals("subject", validation.getGenericFieldAnswers().get(0).getFieldId());

        // Replacing the answer with an empty value makes the required field an error that names
        // its id, and it then contributes no answer.
        form.applyAnswer(subject.getSection(), subject, value(""));
        validation = form.buildValidation();

        assertTrue(validation.getErrors(), validation.getErrors().contains("subject"));
        assertTrue(validation.getGenericFieldAnswers().isEmpty());
    }

    @Test
    public void aDocumentFieldShowsEachAttachedFileOnce() {
        // One attached file and max 2. Exactly one field item must exist for the id, so the file
        // is not shown as a second item.
        FormView form = buildForm("{\"id\":\"doc\",\"name\":\"doc\",\"type\":4,\"min\":0,\"max\":2,"
                + "\"conditional\":0,\"files\":[{\"filename\":\"f1\",\"name\":\"Payslip.pdf\",\"url\":\"https://x/f1.pdf\"}]}");
        assertEquals(1, form.findFieldsById("doc").size());
    }

    @Test
    public void aTextFieldsBadgeLiesBelowItsInput() {
        // The badge is taken as the last child of the field's root view, and the input's container
        // is found by its id.
        ViewGroup root = (ViewGroup) buildForm(textField("subject", 1)).findFieldsById("subject").get(0).getView();
        View badge = root.getChildAt(root.getChildCount() - 1);
        View container = root.findViewById(com.ecoveritas.veritaspeople.R.id.container_field);
        // A fixed width of 480 pixels with an unbounded height. Measure and layout must both run
        // so getTop and getBottom hold real positions instead of zero.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 480, root.getMeasuredHeight());

        assertTrue(badge instanceof BadgeView);
        // On failure, the message shows the badge's top and the container's bottom.
        assertTrue(badge.getTop() + " < " + container.getBottom(), badge.getTop() >= container.getBottom());
    }

    @Test
    public void theConditionalFieldAnswersWithTheChosenOptionUntilReset() {
        FormView form = buildForm("{\"id\":\"kind\",\"name\":\"kind\",\"type\":12,\"min\":1,\"max\":1,"
                + "\"conditional\":0,\"options\":[{\"id\":\"a\",\"name\":\"Chair\"},{\"id\":\"b\",\"name\":\"Desk\"}]}");
        FieldItem kind = form.findFieldsById("kind").get(0);
        // A fresh type 12 field has no answer until an option is chosen.
        assertFalse(kind.isFilled());

        // Checks the second radio button (index 1, option b) with no applyAnswer call, so
        // buildValidation has to read the choice from the view itself.
        RadioGroup group = kind.getView().findViewById(com.ecoveritas.veritaspeople.R.id.radio_group);
        ((RadioButton) group.getChildAt(1)).setChecked(true);

        GenericFormValidation validation = form.buildValidation();
        assertEquals(1, validation.getGenericFieldAnswers().size());
        GenericFieldAnswer answer = validation.getGenericFieldAnswers().get(0);
        assertEquals("b", answer.getOptionId());
        assertEquals("Desk", answer.getValue());
        // The answer's original field is the chosen option, so its id is also b.
        assertEquals("b", answer.getOriginalField().getId());

        // The form resets a type 12 field with an answer that names no option.
        form.applyAnswer(kind.getSection(), kind, value(""));
        assertFalse(kind.isFilled());
        // With no option chosen, the required field (min 1) is reported by its id.
        assertTrue(form.buildValidation().getErrors().contains("kind"));
    }

    @Test
    public void aCheckBoxIsTickedAfterAnAnswerThatNamesNoOption() {
        FormView form = buildForm("{\"id\":\"seat\",\"name\":\"seat\",\"type\":998,\"min\":1,\"max\":1,"
                + "\"conditional\":0,\"options\":[{\"id\":\"a\",\"name\":\"Window\"},{\"id\":\"b\",\"name\":\"Aisle\"}]}");
        FieldItem seat = form.findFieldsById("seat").get(0);
        // An answer with an empty value and no option goes in before the tap, which is the case
        // this test covers.
        form.applyAnswer(seat.getSection(), seat, value(""));

        ((ViewGroup) seat.getView()).getChildAt(1).performClick();
        assertEquals("b", seat.getAnswer().getOptionId());
    }
}
