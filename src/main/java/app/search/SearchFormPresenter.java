/*
 * Presents a search form with a text field, a category picker and a subcategory picker, and turns
 * the form's answers into a SearchFilter for the attached ItemListView. attachView and
 * restoreState must run first, because showLoading reads the view, the restored filter and the
 * grouped options to build a single FormView, which is found again by its fixed id. Every field
 * change runs handleCategoryChange, which reloads the subcategory choices only when the category
 * answer differs from the previousAnswers snapshot. hideKeyboard reads the live answers back and
 * hands a new SearchFilter to the view, and loadData clears the form before doing the same.
 */
package app.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.AbstractFormEvents;
import app.form.FormView;
import app.model2.FormFields;
import app.network.BaseRequest;
import strings.StringDecoder;
import app.util.TranslationManager;
import ui.base.mvp.BaseView;
import ui.base.mvp.GroupedBaseData;
import ui.base.mvp.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFormPresenter implements BaseView {
    public static final String formIdKey = StringDecoder.decode(1689934429517958462L);
    /**
     * Current filter, set from saved state by restoreState and replaced by hideKeyboard. The
     * build*Answers methods read it only when it is a SearchFilter, so any other BaseRequest
     * leaves the form without pre-selections.
     */
    private BaseRequest filter;
    /**
     * Source of the choices. getItems supplies the category options, and getGroups maps a category
     * key to its subcategory items. When it is null, both pickers are built empty.
     */
    private GroupedBaseData options;
    private ItemListView view;
    public static final String categoryFieldKey = StringDecoder.decode(1689934390863252798L);
    public static final String subcategoryFieldKey = StringDecoder.decode(1689934352208547134L);
    /**
     * Answers seen at the last field change. buildCategoryAnswers seeds it, and
     * handleCategoryChange compares the live answers against it.
     */
    private ArrayList<GenericFieldAnswer> previousAnswers = new ArrayList<>();

    /**
     * Compares the live category answer with the one in the snapshot. On a change it rebuilds the
     * subcategory choices for the new option id, or for a decoded default id when the category was
     * cleared.
     */
    private void handleCategoryChange() {
        GenericFormValidation validation = getFormValidation();

        ArrayList<GenericFieldAnswer> currentAnswers = validation.getGenericFieldAnswers();
        GenericFieldAnswer currentAnswer = findAnswer(currentAnswers, StringDecoder.decode(1689934545482075454L));
        GenericFieldAnswer lastAnswer = findAnswer(this.previousAnswers, StringDecoder.decode(1689934506827369790L));

        if (isAnswerChanged(lastAnswer, currentAnswer)) {
            String categoryId = StringDecoder.decode(1689934914849262910L);
            if (currentAnswer != null) {
                categoryId = String.valueOf(currentAnswer.getOptionId());
            }
            refreshSubcategoryOptions(categoryId);
        }
        // The snapshot is replaced on every field change, changed or not. Without this, a category
        // change already handled would count as changed again on each later edit of any field.
        this.previousAnswers = currentAnswers;
    }

    /**
     * Builds the screen's single FormView from buildFormModel, wires its field-change events and
     * returns it in a one-element list.
     */
    private ArrayList<View> createFormViews() {
        ArrayList<View> views = new ArrayList<>();

        FormFields formModel = buildFormModel();
        FormView formView = new FormView(this.view.getActivity(), formModel, null, null);
        // fixed view id used to look the form up again later
        formView.setId(254194947);
        formView.setColorView(AppUtils.colorPrimary);
        formView.loadForm();
        // Every field change reaches handleCategoryChange, not only changes to the category; that
        // method works out for itself whether the category moved.
        formView.setFormEvents(
                new AbstractFormEvents() {
                    @Override
                    public void onFieldChanged(GenericField field) {
                        handleCategoryChange();
                    }
                });
        views.add(formView);

        // The decision uses the model's field values as built from the restored filter, not
        // anything typed afterwards.
        hideFieldIfUnanswered(formModel, formView);
        return views;
    }

    /**
     * Scans the whole list and keeps the last answer whose field id matches, so with duplicates
     * the later entry wins. Returns null when nothing matches or the list is empty.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldId) {
        GenericFieldAnswer result = null;
        for (GenericFieldAnswer a : answers) {
            if (a.getFieldId().equals(fieldId)) {
                result = a;
            }
        }
        return result;
    }

    /**
     * Asks the FormView registered under the fixed id for its current answers, so showLoading must
     * already have added that view.
     */
    private GenericFormValidation getFormValidation() {
        FormView formView = (FormView) this.view.findViewAt(254194947);
        return formView.buildValidation();
    }

    /**
     * Resolves an answer's option id to the matching item in options.getItems(), again keeping the
     * last match. A null answer or an unknown id gives null, which hideKeyboard treats as no
     * category.
     */
    private BaseData findCategoryOption(GenericFieldAnswer answer) {
        BaseData selected = null;
        if (answer != null) {
            for (BaseData option : this.options.getItems()) {
                if (answer.getOptionId().equals(option.getKey())) {
                    selected = option;
                }
            }
        }
        return selected;
    }

    /**
     * One option entry per category item, with the item's key as id and its value as label. The
     * list is empty until options has been restored.
     */
    private ArrayList<GenericField> buildCategoryFields() {
        ArrayList<GenericField> fields = new ArrayList<>();

        if (this.options != null) {
            for (BaseData item : this.options.getItems()) {
                fields.add(new GenericField(
                        item.getKey(),
                        item.getValue(),
                        0,
                        0,
                        StringDecoder.decode(1689934816065015102L),
                        StringDecoder.decode(1689934811770047806L)
                ));
            }
        }
        return fields;
    }

    /**
     * Pre-selects the restored filter's category by its key. It also copies the answer into
     * previousAnswers, so the first field change is compared against the restored selection rather
     * than an empty snapshot.
     */
    private ArrayList<GenericFieldAnswer> buildCategoryAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (this.filter != null && filter instanceof SearchFilter) {
            SearchFilter searchFilter = (SearchFilter) this.filter;
            if (searchFilter.getCategory() != null) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(1689934760230440254L),
                                searchFilter.getCategory().getKey(),
                                0,
                                StringDecoder.decode(1689934721575734590L),
                                StringDecoder.decode(1689934717280767294L)
                        )
                );
            }
            this.previousAnswers.addAll(answers);
        }
        return answers;
    }

    /**
     * Assembles the three fields in a fixed order: text, category, subcategory. The subcategory
     * choices depend on the category answer built first, so buildCategoryAnswers must run before
     * buildSubcategoryFields.
     */
    private FormFields buildFormModel() {
        ArrayList<GenericField> fields = new ArrayList<>();

        GenericField textField = new GenericField(
                StringDecoder.decode(1689935052288216382L),
                TranslationManager.getTranslation(StringDecoder.decode(1689935013633510718L)),
                0,
                0,
                1,
                StringDecoder.decode(1689934992158674238L),
                StringDecoder.decode(1689934987863706942L),
                buildTextAnswers()
        );

        ArrayList<GenericFieldAnswer> categoryAnswers = buildCategoryAnswers();
        GenericField categoryField = new GenericField(
                StringDecoder.decode(1689934983568739646L),
                TranslationManager.getTranslation(StringDecoder.decode(1689934944914033982L)),
                5,
                0,
                1,
                StringDecoder.decode(1689934923439197502L),
                StringDecoder.decode(1689934919144230206L),
                categoryAnswers,
                buildCategoryFields()
        );
        // The same answers go to the constructor and to setValues, so getValues on this model
        // field reports the pre-selection.
        categoryField.setValues(categoryAnswers);

        // Example: a restored category with key "4" makes the subcategory list come from
        // options.getGroups().get("4"). With no restored category, the decoded default id is used
        // instead.
        String selectedCategoryId = StringDecoder.decode(1689934914849262910L);
        if (!categoryAnswers.isEmpty()) {
            selectedCategoryId = String.valueOf(categoryAnswers.get(0).getOptionId());
        }

        GenericField subcategoryField = new GenericField(
                StringDecoder.decode(1689934906259328318L),
                TranslationManager.getTranslation(StringDecoder.decode(1689934867604622654L)),
                5,
                0,
                1,
                StringDecoder.decode(1689934833244884286L),
                StringDecoder.decode(1689934828949916990L),
                buildSubcategoryAnswers(),
                buildSubcategoryFields(selectedCategoryId)
        );

        fields.add(textField);
        fields.add(categoryField);
        fields.add(subcategoryField);

        FormFields model = new FormFields();
        model.setFormFields(fields);
        return model;
    }

    /**
     * Builds the subcategory choices for one category id from the groups map. Example: groups
     * {"4": [a, b]} with categoryId "4" gives two entries. An id with no group, or null options or
     * groups, gives an empty list.
     */
    private ArrayList<GenericField> buildSubcategoryFields(String categoryId) {
        ArrayList<GenericField> fields = new ArrayList<>();

        if (this.options != null) {
            HashMap<String, ArrayList<BaseData>> groups = this.options.getGroups();
            if (groups != null) {
                ArrayList<BaseData> groupItems = groups.get(categoryId);
                if (groupItems != null) {
                    for (BaseData item : groupItems) {
                        fields.add(
                                new GenericField(
                                        item.getKey(),
                                        item.getValue(),
                                        0,
                                        0,
                                        StringDecoder.decode(1689934824654949694L),
                                        StringDecoder.decode(1689934820359982398L)
                                )
                        );
                    }
                }
            }
        }
        return fields;
    }

    /**
     * Looks the option id up only inside the given category's group, so a subcategory belonging to
     * another category resolves to null. A null answer also gives null.
     */
    private BaseData findSubcategoryOption(GenericFieldAnswer answer, String categoryId) {
        BaseData selected = null;
        if (answer != null) {
            ArrayList<BaseData> items = this.options.getGroups().get(categoryId);
            if (items != null) {
                for (BaseData item : items) {
                    if (answer.getOptionId().equals(item.getKey())) {
                        selected = item;
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Pre-selects the restored subcategory by its key. Unlike buildCategoryAnswers, it leaves
     * previousAnswers untouched.
     */
    private ArrayList<GenericFieldAnswer> buildSubcategoryAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (this.filter != null && filter instanceof SearchFilter) {
            SearchFilter searchFilter = (SearchFilter) this.filter;
            if (searchFilter.getSubcategory() != null) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(1689934807475080510L),
                                searchFilter.getSubcategory().getKey(),
                                0,
                                StringDecoder.decode(1689934768820374846L),
                                StringDecoder.decode(1689934764525407550L)
                        )
                );
            }
        }
        return answers;
    }

    /**
     * Restores the search text into the answer's value slot, the same slot hideKeyboard later
     * reads with getValue. Null or empty text adds no answer.
     */
    private ArrayList<GenericFieldAnswer> buildTextAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (this.filter != null && filter instanceof SearchFilter) {
            SearchFilter searchFilter = (SearchFilter) this.filter;
            if (!TextUtils.isEmpty(searchFilter.getText())) {
                answers.add(
                        new GenericFieldAnswer(
                                StringDecoder.decode(1689934712985799998L),
                                StringDecoder.decode(1689934674331094334L),
                                0,
                                searchFilter.getText(),
                                StringDecoder.decode(1689934670036127038L)
                        )
                );
            }
        }
        return answers;
    }

    /**
     * Hides one field when no model field with the checked id has any value. Both ids are decoded
     * at call time and matched with equals.
     */
    private void hideFieldIfUnanswered(FormFields model, FormView formView) {
        ArrayList<GenericField> formFields = model.getFormFields();

        boolean fieldHasAnswers = false;
        for (GenericField f : formFields) {
            if (StringDecoder.decode(1689935129597627710L).equals(f.getId()) && !f.getValues().isEmpty()) {
                fieldHasAnswers = true;
            }
        }

        if (!fieldHasAnswers) {
            formView.hideField(StringDecoder.decode(1689935090942922046L));
        }
    }

    /**
     * Replaces one form field's option list with buildSubcategoryFields(categoryId), so an id with
     * no group leaves that field with no options.
     */
    private void refreshSubcategoryOptions(String categoryId) {
        FormView formView = (FormView) this.view.findViewAt(254194947);
        ArrayList<GenericField> newOptions = buildSubcategoryFields(categoryId);
        formView.setFieldOptions(StringDecoder.decode(1689934468172664126L), newOptions);
    }

    @Override
    public void showLoading() {
        // Sets up the apply and cancel buttons before the form views are added.
        this.view.setupApplyButton();
        this.view.setupCancelButton();

        // The form reads this.view, filter and options while it is built, so attachView and
        // restoreState have to come first.
        ArrayList<View> formViews = createFormViews();
        this.view.showViews(formViews);
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Bundle.getSerializable returns null for a missing key. That leaves filter or options
        // null and produces a form with no pre-selections or no choices.
        this.filter = (BaseRequest) savedState.getSerializable(StringDecoder.decode(1689935211202006334L));
        this.options = (GroupedBaseData) savedState.getSerializable(StringDecoder.decode(1689935181137235262L));
    }

    /**
     * Clears every field and then rebuilds the filter from the cleared form, so the view receives
     * a filter that matches what is shown.
     */
    @Override
    public void loadData() {
        FormView formView = (FormView) this.view.findViewAt(254194947);
        formView.resetAllFields();
        hideKeyboard();
    }

    /**
     * Rebuilds the filter from the live answers. The text falls back to a decoded default when
     * there is no text answer, the category is resolved against options, and the subcategory is
     * looked up only within the resolved category.
     */
    @Override
    public void hideKeyboard() {
        GenericFormValidation validation = getFormValidation();

        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        GenericFieldAnswer textAnswer = findAnswer(answers, StringDecoder.decode(1689934665741159742L));
        GenericFieldAnswer categoryAnswer = findAnswer(answers, StringDecoder.decode(1689934627086454078L));
        GenericFieldAnswer subcategoryAnswer = findAnswer(answers, StringDecoder.decode(1689934588431748414L));

        String searchText = StringDecoder.decode(1689934549777042750L);
        if (textAnswer != null) {
            searchText = textAnswer.getValue();
        }

        BaseData selectedCategory = findCategoryOption(categoryAnswer);

        // A subcategory answer is ignored when no category resolves, so the new filter never
        // carries a subcategory without its category.
        BaseData selectedSubcategory = null;
        if (selectedCategory != null) {
            selectedSubcategory = findSubcategoryOption(subcategoryAnswer, selectedCategory.getKey());
        }

        // The new filter replaces the stored one, so a later buildFormModel pre-fills the form
        // from it.
        SearchFilter newFilter = new SearchFilter(searchText, selectedCategory, selectedSubcategory);
        this.filter = newFilter;
        this.view.showSelected(newFilter);
    }

    /**
     * Example: old and new both null give false; old null and new with id "4" give true; "4" and
     * "4" give false; "4" and "7" give true.
     */
    private boolean isAnswerChanged(GenericFieldAnswer oldAnswer, GenericFieldAnswer newAnswer) {
        if (oldAnswer == null && newAnswer == null) {
            return false;
        }
        return oldAnswer == null || newAnswer == null || !oldAnswer.getOptionId().equals(newAnswer.getOptionId());
    }

    /**
     * These BaseView methods have empty bodies, so nothing reaches the view through them.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void errorService(HappyException exception) {
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public int getLayoutId() {
        return AppUtils.colorPrimary;
    }

    @Override
    public void showData(Object data) {
    }

    /**
     * Stores the view that showLoading, getFormValidation, refreshSubcategoryOptions and loadData
     * all go through; it must be set before any of them runs.
     */
    @Override
    public void attachView(ItemListView itemListView) {
        this.view = itemListView;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
