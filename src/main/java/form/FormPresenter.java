/*
 * Presenter that shows a three-question form for name, email and phone inside an ItemListView and
 * turns what is entered into a FormAnswers request. showLoading sets up the apply and cancel
 * buttons and adds a FormView built by buildFormDefinition, pre-filled from the current entry when
 * it is a FormAnswers. The form is later found by the fixed id 254194947, so showLoading must run
 * before loadData or hideKeyboard. hideKeyboard reads the form's answers into a new FormAnswers,
 * stores it as the entry and passes it to the view, and loadData resets the fields before doing
 * the same. attachView must come first, since most methods use the view.
 */
package form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.FormView;
import app.model2.FormFields;
import app.network.BaseRequest;
import app.util.DateUtils;
import app.util.TranslationManager;

import ui.base.mvp.BaseView;
import ui.base.mvp.ItemListView;

import java.util.ArrayList;
import java.util.Calendar;

public class FormPresenter implements BaseView {

    /**
     * Keys decoded once when the class is initialized.
     */
    public static final String KEY_FORM_STATE = strings.StringDecoder.decode(1689937521894411582L);
    public static final String KEY_FORM_ID = strings.StringDecoder.decode(1689937483239705918L);
    public static final String KEY_FORM_EXTRA = strings.StringDecoder.decode(1689937444585000254L);

    /**
     * Set by attachView and used to build, find and show the form, so it must be set first.
     */
    private ItemListView view;
    /**
     * Current request, replaced by restoreState or by each hideKeyboard call and read to pre-fill
     * the form.
     */
    private BaseRequest entry;

    /**
     * The single FormView gets id 254194947 so findViewAt can locate it later, takes its color
     * from getLayoutId, and loads its form before being returned.
     */
    private ArrayList<View> buildViews() {
        ArrayList<View> views = new ArrayList<>();
        FormFields formFields = buildFormDefinition();
        FormView contentView = new FormView(view.getActivity(), formFields, null, null);
        contentView.setId(254194947);
        contentView.setColorView(getLayoutId());
        contentView.loadForm();
        views.add(contentView);
        return views;
    }

    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String key) {
        GenericFieldAnswer foundAnswer = null;
        // The loop does not stop at a match, so with duplicate field ids the last one wins, and
        // null means no match.
        for (GenericFieldAnswer answer : answers) {
            if (answer.getFieldId().equals(key)) {
                foundAnswer = answer;
            }
        }
        return foundAnswer;
    }

    private GenericFormValidation getFormValidation() {
        // Casts whatever view holds id 254194947, so buildViews must already have added the form.
        return ((FormView) view.findViewAt(254194947)).buildValidation();
    }

    private ArrayList<GenericFieldAnswer> buildEmailAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        // A null or non-FormAnswers entry yields an empty list, so the question starts blank.
        if (null != entry && entry instanceof FormAnswers) {
            FormAnswers data = (FormAnswers) entry;
            if(!TextUtils.isEmpty(data.getEmail())) {
                answers.add(new GenericFieldAnswer(strings.StringDecoder.decode(1689937745232710974L), strings.StringDecoder.decode(1689937706578005310L), 0, data.getEmail(), strings.StringDecoder.decode(1689937702283038014L)));
            }
        }
        return answers;
    }

    private ArrayList<GenericField> buildFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // One sub-field built with a date ten years back and the current date, both formatted by
        // DateUtils.
        fields.add(new GenericField(strings.StringDecoder.decode(1689937921326370110L), strings.StringDecoder.decode(1689937882671664446L), 0, 0, tenYearsAgo(), DateUtils.formatNow()));
        return fields;
    }

    private ArrayList<GenericFieldAnswer> buildPhoneAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        // Same guard as buildEmailAnswers, giving one answer only for a non-empty phone.
        if (null != entry && entry instanceof FormAnswers) {
            FormAnswers data = (FormAnswers) entry;
            if(!TextUtils.isEmpty(data.getPhone())) {
                answers.add(new GenericFieldAnswer(strings.StringDecoder.decode(1689937792477351230L), strings.StringDecoder.decode(1689937753822645566L), 0, data.getPhone(), strings.StringDecoder.decode(1689937749527678270L)));
            }
        }
        return answers;
    }

    private FormFields buildFormDefinition() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // Labels come from TranslationManager, and each question is pre-filled from its own
        // answers list, with email and phone also carrying the buildFields sub-field.
        GenericField nameQuestion = new GenericField(strings.StringDecoder.decode(1689938161844538686L), TranslationManager.getTranslation(strings.StringDecoder.decode(1689938123189833022L)), 0, 0, 1, strings.StringDecoder.decode(1689938101714996542L), strings.StringDecoder.decode(1689938097420029246L), buildNameAnswers());
        GenericField emailQuestion = new GenericField(strings.StringDecoder.decode(1689938093125061950L), TranslationManager.getTranslation(strings.StringDecoder.decode(1689938054470356286L)), 7, 0, 1, strings.StringDecoder.decode(1689938011520683326L), strings.StringDecoder.decode(1689938007225716030L), buildEmailAnswers(), buildFields());
        GenericField phoneQuestion = new GenericField(strings.StringDecoder.decode(1689938002930748734L), TranslationManager.getTranslation(strings.StringDecoder.decode(1689937964276043070L)), 7, 0, 1, strings.StringDecoder.decode(1689937929916304702L), strings.StringDecoder.decode(1689937925621337406L), buildPhoneAnswers(), buildFields());
        fields.add(nameQuestion);
        fields.add(emailQuestion);
        fields.add(phoneQuestion);
        FormFields form = new FormFields();
        form.setFormFields(fields);
        return form;
    }

    private String tenYearsAgo() {
        Calendar c = Calendar.getInstance();
        // Calendar.add moves the year back by ten and adjusts a day that does not exist in the
        // target year, such as February 29.
        c.add(Calendar.YEAR, -10);
        return DateUtils.formatDate(c.getTime(), strings.StringDecoder.decode(1689937878376697150L));
    }

    private ArrayList<GenericFieldAnswer> buildNameAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<GenericFieldAnswer>();
        if (null != entry && entry instanceof FormAnswers) {
            FormAnswers data = (FormAnswers) entry;
            if(!TextUtils.isEmpty(data.getName())) {
                answers.add(new GenericFieldAnswer(strings.StringDecoder.decode(1689937697988070718L), strings.StringDecoder.decode(1689937659333365054L), 0, data.getName(), strings.StringDecoder.decode(1689937655038397758L)));
            }
        }
        return answers;
    }


    @Override
    public void restoreState(Bundle state) {
        // Replaces the entry with the stored request, or null when the key is absent; a stored
        // value that is not a BaseRequest fails the cast.
        entry = (BaseRequest) state.getSerializable(strings.StringDecoder.decode(1689938191909309758L));
    }

    @Override
    public void showLoading() {
        // Buttons are set up first, then a fresh form built from the current entry is shown.
        view.setupApplyButton();
        view.setupCancelButton();
        view.showViews(buildViews());
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void loadData() {
        ((FormView) view.findViewAt(254194947)).resetAllFields();
        hideKeyboard();
    }

    @Override
    public void errorService(HappyException e) {

    }

    @Override
    public void hideKeyboard() {
        GenericFormValidation validation = getFormValidation();
        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        GenericFieldAnswer nameAnswer = findAnswer(answers, strings.StringDecoder.decode(1689937650743430462L));
        GenericFieldAnswer emailAnswer = findAnswer(answers, strings.StringDecoder.decode(1689937612088724798L));
        GenericFieldAnswer phoneAnswer = findAnswer(answers, strings.StringDecoder.decode(1689937573434019134L));
        // Decoded defaults kept for any field whose answer is missing from the validation.
        String name = strings.StringDecoder.decode(1689937534779313470L);
        String email = strings.StringDecoder.decode(1689937530484346174L);
        String phone = strings.StringDecoder.decode(1689937526189378878L);
        name = (null == nameAnswer) ? name : nameAnswer.getValue();
        email = (null == emailAnswer) ? email : emailAnswer.getValue();
        phone = (null == phoneAnswer) ? phone : phoneAnswer.getValue();
        // Empty values are passed through because FormAnswers skips them when building items and
        // the endpoint.
        FormAnswers data = new FormAnswers(name, email, phone);
        // Storing it means a later showLoading pre-fills the form with these values.
        entry = data;
        view.showSelected(data);
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void attachView(ItemListView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public int getLayoutId() {
        // Returns a resolved color int, not a layout id, which buildViews passes to setColorView.
        return view.getContext().getResources().getColor(R.color.profile_expenses_1);
    }
}
