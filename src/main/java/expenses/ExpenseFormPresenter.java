/*
 * Drives an expense search form. attachView creates an ExpenseLoader that reports back here,
 * showLoading starts the load, and showData stores the returned cost centers and builds one
 * FormView from them. Fields are prefilled from the filter that restoreState read from a Bundle,
 * so that call has to come before showData to take effect. While the user edits, onFormChanged
 * rebuilds the category options whenever the chosen cost center changes. hideKeyboard reads every
 * answer back, turns the answers into a new ExpenseFilter, keeps it as the current filter and
 * hands it to the view through showSelected; loadData resets the form first.
 */
package expenses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.AbstractFormEvents;
import app.form.FormView;
import app.model2.CostCenterList;
import app.model2.FormFields;
import ui.base.mvp.BaseView;
import ui.base.mvp.ItemListView;
import app.network.BaseRequest;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.Calendar;

public class ExpenseFormPresenter implements BaseView {

    public static final String KEY_QUERY = StringDecoder.decode(1689935932756512062L);
    public static final String KEY_COST_CENTER = StringDecoder.decode(1689935894101806398L);
    public static final String KEY_CATEGORY = StringDecoder.decode(1689935855447100734L);
    public static final String KEY_START_DATE = StringDecoder.decode(1689935816792395070L);
    public static final String KEY_END_DATE = StringDecoder.decode(1689935778137689406L);

    private ItemListView view;
    private ExpenseLoader loader;
    /**
     * The filter last restored or built; it prefills the form and is replaced each time
     * hideKeyboard runs.
     */
    private BaseRequest filter;
    /**
     * Set by showData before the form is built; every option list and lookup below iterates it, so
     * they depend on showData having run.
     */
    private ArrayList<CostCenter> costCenters;
    /**
     * Answers seen at the last form change, compared with the current ones to detect a switch of
     * cost center.
     */
    private ArrayList<GenericFieldAnswer> previousAnswers = new ArrayList<>();

    //-----------------------------------------------------------------
    // Lógica (privado)
    //-----------------------------------------------------------------
    private ArrayList<GenericFieldAnswer> buildQueryAnswers() {

        // Yields at most one prefilled answer, holding the filter's text, and only when the filter
        // is an ExpenseFilter with a non-empty query; otherwise the list is empty.
        ArrayList<GenericFieldAnswer> queryAnswers = new ArrayList<>();

        if (filter != null && filter instanceof ExpenseFilter) {

            ExpenseFilter expenses = (ExpenseFilter) filter;

            if (!TextUtils.isEmpty(expenses.getQuery())) {

                queryAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689936302123699518L), StringDecoder.decode(1689936263468993854L),
                        0, expenses.getQuery(), StringDecoder.decode(1689936259174026558L)));
            }
        }

        return queryAnswers;
    }

    /**
     * Scans every form field for one whose id matches a decoded id and whose values are non-empty;
     * when none is found, a field named by a decoded id is hidden on the form.
     */
    private void checkRequiredField(FormFields model, FormView form) {

        boolean isAttachmentPresent = false;

        for (GenericField field : model.getFormFields()) {

            if (StringDecoder.decode(1689937174002060606L).equals(field.getId()) && !field.getValues().isEmpty()) {

                isAttachmentPresent = true;
            }
        }

        if (!isAttachmentPresent) {

            form.hideField(StringDecoder.decode(1689937135347354942L));
        }
    }

    /**
     * Replaces the category field's options with those of the given cost center; a null or empty
     * id leaves the options empty.
     */
    private void showCategories(String costCenterId) {

        FormView form = (FormView) view.findViewAt(254194947);
        ArrayList<GenericField> categoriesField = buildCategoryFields(costCenterId);
        form.setFieldOptions(StringDecoder.decode(1689935971411217726L), categoriesField);
    }

    /**
     * Runs on every field change: it reads all answers from the form, compares the cost center
     * answer with the one from the previous change, refreshes the categories only when they
     * differ, and then keeps the current answers for the next comparison.
     */
    private void onFormChanged() {

        ArrayList<GenericFieldAnswer> currentAnswers = getFormValidation().getGenericFieldAnswers();

        GenericFieldAnswer currentCostCenter = findAnswer(currentAnswers, StringDecoder.decode(1689936048720629054L));

        GenericFieldAnswer previousCostCenter = findAnswer(previousAnswers, StringDecoder.decode(1689936010065923390L));

        if (isAnswerChanged(previousCostCenter, currentCostCenter)) {

            // A cleared cost center makes currentCostCenter null here, which empties the category
            // options.
            showCategories(currentCostCenter != null ? String.valueOf(currentCostCenter.getOptionId()) : null);
        }

        previousAnswers = currentAnswers;
    }

    private ArrayList<View> buildForm() {

        ArrayList<View> views = new ArrayList<>();
        FormFields model = buildFormModel();
        FormView dynamicForm = new FormView(view.getActivity(), model, null, null);
        // This fixed id is how getFormValidation, showCategories and loadData find the form again
        // through findViewAt.
        dynamicForm.setId(254194947);
        dynamicForm.setColorView(getLayoutId());
        dynamicForm.loadForm();
        dynamicForm.setFormEvents(new AbstractFormEvents() {

            @Override
            public void onFieldChanged(GenericField field) {

                onFormChanged();
            }
        });

        views.add(dynamicForm);

        checkRequiredField(model, dynamicForm);

        return views;
    }

    /**
     * Returns the last answer with the given field id, or null when none matches; no answer in the
     * list may have a null field id.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String id) {

        GenericFieldAnswer found = null;

        for (GenericFieldAnswer answer : answers) {

            if (answer.getFieldId().equals(id)) {

                found = answer;
            }
        }

        return found;
    }

    /**
     * Requires the form from buildForm to be shown, since it is found by its fixed id; the
     * validation holds the current answer of each field.
     */
    private GenericFormValidation getFormValidation() {

        FormView from = (FormView) view.findViewAt(254194947);
        return from.buildValidation();
    }

    /**
     * Searches only the categories of cost centers whose id equals costCenterId, stops at the
     * first category whose id matches the answer's option id, and returns it as an id/name pair; a
     * null answer or no match gives null.
     */
    private BaseData findCategoryData(GenericFieldAnswer answer, String costCenterId) {

        BaseData category = null;

        if (answer != null) {

            for (CostCenter config : costCenters) {

                if (config.getId().equals(costCenterId)) {

                    for (CategoryExpense loopCategory : config.getCategories()) {

                        if (answer.getOptionId().equals(loopCategory.getId())) {

                            category = new BaseData(loopCategory.getId(), loopCategory.getName());

                            break;
                        }
                    }
                }
            }
        }

        return category;
    }

    /**
     * Makes one option per category of the first cost center with a matching id, in list order; a
     * null or empty id gives an empty list.
     */
    private ArrayList<GenericField> buildCategoryFields(String costCenterId) {

        ArrayList<GenericField> categories = new ArrayList<>();

        if (!TextUtils.isEmpty(costCenterId)) {

            for (CostCenter config : costCenters) {

                if (config.getId().equals(costCenterId)) {

                    for (CategoryExpense loopCategory : config.getCategories()) {

                        categories.add(new GenericField(loopCategory.getId(), loopCategory.getName(),
                                0, 0, StringDecoder.decode(1689936525461998910L), StringDecoder.decode(1689936521167031614L)));
                    }

                    break;
                }
            }
        }

        return categories;
    }

    private ArrayList<GenericFieldAnswer> buildCategoryAnswers() {

        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (filter != null && filter instanceof ExpenseFilter) {

            ExpenseFilter expenses = (ExpenseFilter) filter;

            if (expenses.getCategory() != null) {

                answers.add(new GenericFieldAnswer(StringDecoder.decode(1689936396612980030L), expenses.getCategory().getKey(),
                        0, StringDecoder.decode(1689936357958274366L), StringDecoder.decode(1689936353663307070L)));
            }

            previousAnswers.addAll(answers);
        }

        return answers;
    }

    /**
     * One option per cost center, labelled as code, a decoded separator and name, with the cost
     * center id as option id.
     */
    private ArrayList<GenericField> buildCostCenterFields() {

        ArrayList<GenericField> costCenterOptions = new ArrayList<>();

        for (CostCenter config : costCenters) {

            costCenterOptions.add(new GenericField(config.getId(), config.getCode() + StringDecoder.decode(1689936516872064318L) + config.getName(),
                    0, 0, StringDecoder.decode(1689936499692195134L), StringDecoder.decode(1689936495397227838L)));
        }

        return costCenterOptions;
    }

    /**
     * Returns the restored cost center answer, keyed by the cost center's key, and also appends it
     * to previousAnswers; otherwise the first edit of any field would count as a cost center
     * change and rebuild the category options.
     */
    private ArrayList<GenericFieldAnswer> buildCostCenterAnswers() {

        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (filter != null && filter instanceof ExpenseFilter) {

            ExpenseFilter expenses = (ExpenseFilter) filter;

            if (expenses.getCostCenter() != null) {

                answers.add(new GenericFieldAnswer(StringDecoder.decode(1689936349368339774L), expenses.getCostCenter().getKey(),
                        0, StringDecoder.decode(1689936310713634110L), StringDecoder.decode(1689936306418666814L)));
            }

            previousAnswers.addAll(answers);
        }

        return answers;
    }

    /**
     * Returns the first cost center whose id equals the answer's option id as an id/name pair, or
     * null for a null answer or no match.
     */
    private BaseData findCostCenter(GenericFieldAnswer answer) {

        if (answer != null) {

            for (CostCenter config : costCenters) {

                if (answer.getOptionId().equals(config.getId())) {

                    return new BaseData(config.getId(), config.getName());
                }
            }
        }

        return null;
    }

    /**
     * Prefills the start date from the filter when it has one; buildEndDateAnswers does the same
     * for the end date.
     */
    private ArrayList<GenericFieldAnswer> buildStartDateAnswers() {

        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (filter != null && filter instanceof ExpenseFilter) {

            ExpenseFilter expenses = (ExpenseFilter) filter;

            if (!TextUtils.isEmpty(expenses.getStartDate())) {

                answers.add(new GenericFieldAnswer(StringDecoder.decode(1689936443857620286L), StringDecoder.decode(1689936405202914622L),
                        0, expenses.getStartDate(), StringDecoder.decode(1689936400907947326L)));
            }
        }

        return answers;
    }

    /**
     * A single default entry carrying a formatted date ten years back and the current date; both
     * date fields get their own copy.
     */
    private ArrayList<GenericField> buildDefaultFields() {

        ArrayList<GenericField> list = new ArrayList<>();
        list.add(new GenericField(StringDecoder.decode(1689936662900952382L), StringDecoder.decode(1689936624246246718L), 0, 0, 0, StringDecoder.decode(1689936619951279422L), StringDecoder.decode(1689936615656312126L), defaultStartDate(), DateUtils.formatNow(), null, null));

        return list;
    }

    private ArrayList<GenericFieldAnswer> buildEndDateAnswers() {

        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

        if (filter != null && filter instanceof ExpenseFilter) {

            ExpenseFilter expenses = (ExpenseFilter) filter;

            if (!TextUtils.isEmpty(expenses.getEndDate())) {

                answers.add(new GenericFieldAnswer(StringDecoder.decode(1689936491102260542L), StringDecoder.decode(1689936452447554878L),
                        0, expenses.getEndDate(), StringDecoder.decode(1689936448152587582L)));
            }
        }

        return answers;
    }

    /**
     * Assembles the five fields in display order (query, cost center, category, start date, end
     * date), each prefilled from the current filter.
     */
    private FormFields buildFormModel() {

        ArrayList<GenericField> genericFields = new ArrayList<>();

        GenericField queryField = new GenericField(StringDecoder.decode(1689937096692649278L), TranslationManager.getTranslation(StringDecoder.decode(1689937058037943614L)),
                0, 0, 1, StringDecoder.decode(1689937036563107134L), StringDecoder.decode(1689937032268139838L), buildQueryAnswers());

        ArrayList<GenericFieldAnswer> costCenterAnswers = buildCostCenterAnswers();
        GenericField costCenterField = new GenericField(StringDecoder.decode(1689937027973172542L), TranslationManager.getTranslation(StringDecoder.decode(1689936989318466878L)), 5,
                0, 1, StringDecoder.decode(1689936937778859326L), StringDecoder.decode(1689936933483892030L), costCenterAnswers, buildCostCenterFields());

        String costCenterId;

        // Category options follow the restored cost center; when none was restored, a decoded
        // default id is used instead.
        if (costCenterAnswers.isEmpty()) {

            costCenterId = StringDecoder.decode(1689936929188924734L);
        } else {

            costCenterId = costCenterAnswers.get(0).getOptionId();
        }

        ArrayList<GenericFieldAnswer> categoryAnswers = buildCategoryAnswers();
        GenericField categoryField = new GenericField(StringDecoder.decode(1689936920598990142L), TranslationManager.getTranslation(StringDecoder.decode(1689936881944284478L)), 5,
                0, 1, StringDecoder.decode(1689936843289578814L), StringDecoder.decode(1689936838994611518L), categoryAnswers, buildCategoryFields(costCenterId));

        GenericField startDateField = new GenericField(StringDecoder.decode(1689936834699644222L), TranslationManager.getTranslation(StringDecoder.decode(1689936796044938558L)),
                7, 0, 1, StringDecoder.decode(1689936753095265598L), StringDecoder.decode(1689936748800298302L), buildStartDateAnswers(), buildDefaultFields());
        GenericField endDateField = new GenericField(StringDecoder.decode(1689936744505331006L), TranslationManager.getTranslation(StringDecoder.decode(1689936705850625342L)),
                7, 0, 1, StringDecoder.decode(1689936671490886974L), StringDecoder.decode(1689936667195919678L), buildEndDateAnswers(), buildDefaultFields());

        genericFields.add(queryField);
        genericFields.add(costCenterField);
        genericFields.add(categoryField);
        genericFields.add(startDateField);
        genericFields.add(endDateField);

        FormFields formFields = new FormFields();
        formFields.setFormFields(genericFields);

        return formFields;
    }

    /**
     * Moves the current time back ten years with Calendar, which keeps month and day where it can,
     * and formats the result with a decoded pattern.
     */
    private String defaultStartDate() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);

        return DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689936611361344830L));
    }

    //-----------------------------------------------------------------
    // Pública
    //-----------------------------------------------------------------
    @Override
    public boolean isActive() {

        return false;
    }

    /**
     * Sets up the apply and cancel buttons before loading, then the loader calls back into showData.
     */
    @Override
    public void showLoading() {

        view.setupApplyButton();
        view.setupCancelButton();
        loader.load();
    }

    @Override
    public void loadData() {

        FormView form = (FormView) view.findViewAt(254194947);
        // Clears every field, then hideKeyboard turns the cleared form into a new filter and
        // passes it to the view.
        form.resetAllFields();
        hideKeyboard();
    }

    @Override
    public void showData(Object object) {

        CostCenterList profile = (CostCenterList) object;
        // costCenters has to be set before buildForm, because the cost center and category options
        // are built from it.
        costCenters = profile.getCostCenters();
        view.showViews(buildForm());
    }

    @Override
    public void attachView(ItemListView view) {

        this.view = view;
        loader = new ExpenseLoader(view.getContext());
        // The loader reports back to this presenter, which forwards data, loading state and errors
        // to the view.
        loader.setView(this);
    }

    /**
     * Reads every answer from the form, resolves the cost center and category against costCenters,
     * and builds a new ExpenseFilter; text criteria with no answer keep decoded defaults.
     */
    @Override
    public void hideKeyboard() {

        ArrayList<GenericFieldAnswer> answers = getFormValidation().getGenericFieldAnswers();

        GenericFieldAnswer queryAnswer = findAnswer(answers, StringDecoder.decode(1689936254879059262L));
        GenericFieldAnswer costCenterAnswer = findAnswer(answers, StringDecoder.decode(1689936216224353598L));
        GenericFieldAnswer categoryAnswer = findAnswer(answers, StringDecoder.decode(1689936177569647934L));
        GenericFieldAnswer startDateAnswer = findAnswer(answers, StringDecoder.decode(1689936138914942270L));
        GenericFieldAnswer endDateAnswer = findAnswer(answers, StringDecoder.decode(1689936100260236606L));

        String query = StringDecoder.decode(1689936061605530942L);

        BaseData costCenter = findCostCenter(costCenterAnswer);

        BaseData category = null;

        // A category is only looked up under the chosen cost center, so a category chosen without
        // a cost center is dropped.
        if (costCenter != null) {

            category = findCategoryData(categoryAnswer, costCenter.getKey());
        }

        String startDate = StringDecoder.decode(1689936057310563646L);
        String endDate = StringDecoder.decode(1689936053015596350L);

        if (queryAnswer != null) {

            query = queryAnswer.getValue();
        }

        if (startDateAnswer != null) {

            startDate = startDateAnswer.getValue();
        }

        if (endDateAnswer != null) {

            endDate = endDateAnswer.getValue();
        }

        // The new filter replaces the stored one, so a later buildForm would prefill from it.
        ExpenseFilter newFilter = new ExpenseFilter(query, costCenter, category, startDate, endDate);
        filter = newFilter;
        view.showSelected(newFilter);
    }

    //-----------------------------------------------------------------
    // Utils
    //-----------------------------------------------------------------
    private boolean isAnswerChanged(GenericFieldAnswer previousCostCenter, GenericFieldAnswer currentCostCenter) {

        // Counts as changed when exactly one side is null or when both exist with different option
        // ids; two nulls are unchanged. Example: previous option "3" and current null gives true;
        // "3" and "3" gives false.
        return (previousCostCenter != null || currentCostCenter != null) &&
                (previousCostCenter == null || currentCostCenter == null ||
                !previousCostCenter.getOptionId().equals(currentCostCenter.getOptionId()));
    }

    @Override
    public void showMessage(String message) {

        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle data) {

        // Reads the serialized filter under a decoded key; the answer builders use it for prefills
        // only when it is an ExpenseFilter.
        filter = (BaseRequest) data.getSerializable(StringDecoder.decode(1689937204066831678L));
    }

    @Override
    public void errorService(HappyException error) {

        view.errorService(error);
    }

    @Override
    public void finishLoading() {

        view.finishLoading();
    }

    @Override
    public int getLayoutId() {

        // Returns a color resolved from resources, which buildForm hands to setColorView.
        return view.getContext().getResources().getColor(R.color.profile_expenses_1);
    }
}
