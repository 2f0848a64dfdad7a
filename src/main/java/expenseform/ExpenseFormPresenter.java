/*
 * Presenter for an expense form: it answers the view's questions about fields and prefilled
 * answers, tracks the chosen cost center, category and country, and builds and submits the expense
 * record. The constructor creates a FormPresenter and registers itself as its callback. start
 * reads the saved draft and asks the model to load data, and the model later calls showForm with
 * the cost center list, which restores the selection. The field and answer builders all read the
 * shared selection state, and some of them also set it when only one option exists. syncSelection
 * pulls the view's current answers back into that state, and submitForm turns those answers into a
 * DocumentRecord for model.sendForm.
 */
package expenseform;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.Country;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.attachments.DocumentRecord;

import app.model2.CostCenterList;
import app.model2.ExpenseResponse;
import app.model2.UserSession;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ExpenseFormPresenter implements FormView {

    /**
     * Supplies the context, the validation rules and the current answers, and receives every
     * change and result notification.
     */
    private final FormValidationView view;
    /**
     * Loads the cost centers, the saved draft and the user data, sends the form, and reports back
     * through the FormView methods of this class.
     */
    private final FormPresenterContract model;
    /**
     * Set only by restoreState from a saved bundle; null means a new expense, and most answer
     * builders then return empty lists.
     */
    private Expense expense;
    /**
     * Current selection; besides loadSelection and syncSelection, getRequiredFields picks it
     * automatically when exactly one cost center exists.
     */
    private CostCenter costCenter;
    /**
     * Cleared by syncSelection whenever the cost center changes, and auto-picked by getAllFields
     * when the cost center has a single category.
     */
    private CategoryExpense category;
    /**
     * Read by getSelectedCountry only when neither the expense nor a draft country id applies.
     */
    private Country country;
    /**
     * Null until showForm runs, so findCostCenter, loadSelection and getRequiredFields need
     * showForm to have run first.
     */
    private ArrayList<CostCenter> costCenters;
    /**
     * Saved draft from the model. As the code reads it, getId holds a cost center id, getName a
     * category id, getThumbnail a country id and getMimeType the location.
     */
    private DocumentRecord draft;

    /**
     * The model is bound to the view's context and gets this presenter attached, so data-loading
     * and submit callbacks arrive here.
     */
    public ExpenseFormPresenter(FormValidationView view) {
        this.view = view;
        model = new FormPresenter(view.getContext());
        model.attachView(this);
    }

    /**
     * Looks only among the categories of the currently selected cost center and returns the first
     * id match. An empty or null id returns null without touching the cost center.
     */
    private CategoryExpense findCategory(String id) {
        if (!TextUtils.isEmpty(id)) {
            ArrayList<CategoryExpense> categories = getSelectedCostCenter().getCategories();
            for (CategoryExpense advanceRequestCategory : categories) {
                if (advanceRequestCategory.getId().equals(id)) {
                    return advanceRequestCategory;
                }
            }
        }
        return null;
    }

    /**
     * Does not break on a match, so the last answer with the field id wins. For example, two
     * answers for field "a" return the second one, and no match returns null.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String expenseCategoryId) {
        GenericFieldAnswer selectedAnswer = null;
        for (GenericFieldAnswer answer : answers) {
            if (expenseCategoryId.equals(answer.getFieldId())) {
                selectedAnswer = answer;
            }
        }
        return selectedAnswer;
    }

    /**
     * Returns the cost center field as is, null when nothing is selected.
     */
    private CostCenter getSelectedCostCenter() {
        return costCenter != null ? costCenter : null;
    }

    /**
     * Returns the category field as is, null when nothing is selected.
     */
    private CategoryExpense getSelectedCategory() {
        return category != null ? category : null;
    }

    /**
     * The expense takes priority over the draft, and the draft value comes from getMimeType. The
     * result is null when neither exists.
     */
    private String getLocation() {
        String location = null;
        if (expense != null) {
            location = expense.getLocation();
        } else if (draft != null) {
            location = draft.getMimeType();
        }
        return location;
    }

    /**
     * Returns the first cost center with the id, or null for an empty id or no match.
     */
    private CostCenter findCostCenter(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (CostCenter costCenter : costCenters) {
                if (costCenter.getId().equals(id)) {
                    return costCenter;
                }
            }
        }
        return null;
    }

    /**
     * True when exactly one side is null, or both exist and the ids differ; false when both are
     * null. Cost center "7" with answer option "7" gives false, and with option "8" gives true.
     */
    private boolean isCostCenterChanged(CostCenter costCenter, GenericFieldAnswer costCenterAnswer) {
        if (costCenter != null || costCenterAnswer != null) {
            if (costCenter == null || costCenterAnswer == null || !costCenter.getId().equals(costCenterAnswer.getOptionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isCostCenterChanged, comparing the category id with the answer's option id.
     */
    private boolean isCategoryChanged(CategoryExpense category, GenericFieldAnswer categoryAnswer) {
        if (category != null || categoryAnswer != null) {
            if (category == null || categoryAnswer == null || !category.getId().equals(categoryAnswer.getOptionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Priority is expense, then the draft's country id, then the country field. If the draft has a
     * country id that matches nothing in the cost center, or no cost center is selected, null is
     * returned and the country field is not consulted.
     */
    private Country getSelectedCountry() {
        Country country = null;
        if (expense != null) {
            country = expense.getCountry();
        } else if (draft != null && !TextUtils.isEmpty(draft.getThumbnail())) {
            CostCenter costCenter = getSelectedCostCenter();
            if (costCenter != null) {
                for (Country tmp : costCenter.getCountries()) {
                    if (tmp.getId().equals(draft.getThumbnail())) {
                        country = tmp;
                        break;
                    }
                }
            }
        } else if (this.country != null) {
            country = this.country;
        }
        return country;
    }

    /**
     * Searches only the selected cost center's countries and stops at the first match; with no
     * cost center it returns null.
     */
    private Country findCountry(String oldCountryId) {
        CostCenter costCenter = getSelectedCostCenter();
        Country selectedCountry = null;
        if (costCenter != null) {
            for (Country tmp : costCenter.getCountries()) {
                if (tmp.getId().equals(oldCountryId)) {
                    selectedCountry = tmp;
                    break;
                }
            }
        }
        return selectedCountry;
    }

    /**
     * Same null and id rule as isCostCenterChanged, applied to the country.
     */
    private boolean isCountryChanged(Country country, GenericFieldAnswer countryAnswer) {
        if (country != null || countryAnswer != null) {
            if (country == null || countryAnswer == null || !country.getId().equals(countryAnswer.getOptionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * False when either argument is null; otherwise it compares the session id with the user id.
     */
    private boolean isOwner(UserChat user, UserSession session) {
        return user != null && session != null && session.getId().equals(user.getId());
    }

    /**
     * The last answer with the field id is used, and a non-empty option id replaces its typed
     * value. If no answer matches, the decoded default is returned.
     */
    private String getAnswerValue(ArrayList<GenericFieldAnswer> answers, String id) {
        String value = StringDecoder.decode(1689433305618763070L);
        GenericFieldAnswer selectedAnswer = null;
        for (GenericFieldAnswer answer : answers) {
            if (id.equals(answer.getFieldId())) {
                selectedAnswer = answer;
            }
        }
        if (selectedAnswer != null) {
            value = selectedAnswer.getValue();
            if (!TextUtils.isEmpty(selectedAnswer.getOptionId())) {
                value = String.valueOf(selectedAnswer.getOptionId());
            }
        }
        return value;
    }

    /**
     * Shifts today back ten years and formats it with DateUtils, giving the lower bound for the
     * date field in getFields.
     */
    private String getMinDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -10);
        return DateUtils.formatDate(c.getTime(), StringDecoder.decode(1689432274826612030L));
    }

    /**
     * Uses the selected cost center and category ids, or decoded defaults when unset. It then
     * reads each form value through getAnswerValue, so option ids win over typed text. The total
     * is parsed with parseDoubleSafe, and the other values stay strings.
     */
    private DocumentRecord buildExpenseData(ArrayList<GenericFieldAnswer> answers) {
        String costCenterId = StringDecoder.decode(1689433657806081342L);
        if (costCenter != null) {
            costCenterId = costCenter.getId();
        }

        String categoryId = StringDecoder.decode(1689433653511114046L);
        if (category != null) {
            categoryId = category.getId();
        }

        String name = getAnswerValue(answers, StringDecoder.decode(1689433649216146750L));
        ArrayList<String> filenames = getFilenames(answers);
        ArrayList<DocumentItem> urls = getDocumentItems(answers);
        String date = getAnswerValue(answers, StringDecoder.decode(1689433606266473790L));
        String total = getAnswerValue(answers, StringDecoder.decode(1689433563316800830L));
        String units = getAnswerValue(answers, StringDecoder.decode(1689433520367127870L));
        String conversion = getAnswerValue(answers, StringDecoder.decode(1689433477417454910L));
        String currency = getAnswerValue(answers, StringDecoder.decode(1689433434467781950L));

        // The argument order must match the DocumentRecord constructor, because everything except
        // the total is passed as a plain string or list.
        return new DocumentRecord(costCenterId, categoryId, name, filenames, urls, date, AppUtils.parseDoubleSafe(total), units, conversion, currency);
    }

    /**
     * Restores the selection from the expense, or else from the draft. The expense wins whenever
     * it is set. The category is looked up only inside the cost center that was just resolved. If
     * no cost center matched, the category stays unset. If an id appears more than once, the last
     * match is kept.
     */
    private void loadSelection() {
        if (expense != null) {
            if (expense.getCostcenter() != null) {
                for (CostCenter costCenter : costCenters) {
                    if (costCenter.getId().equals(expense.getCostcenter().getId())) {
                        this.costCenter = costCenter;
                    }
                }
            }
            if (expense.getCategory() != null && costCenter != null) {
                for (CategoryExpense category : costCenter.getCategories()) {
                    if (category.getId().equals(expense.getCategory().getId())) {
                        this.category = category;
                    }
                }
            }
        } else if (draft != null) {
            // An empty draft id skips the cost center lookup, which also prevents the category
            // lookup below.
            if (!TextUtils.isEmpty(draft.getId())) {
                for (CostCenter costCenter : costCenters) {
                    if (costCenter.getId().equals(draft.getId())) {
                        this.costCenter = costCenter;
                    }
                }
            }
            if (!TextUtils.isEmpty(draft.getName()) && costCenter != null) {
                for (CategoryExpense category : costCenter.getCategories()) {
                    if (category.getId().equals(draft.getName())) {
                        this.category = category;
                    }
                }
            }
        }
    }

    /**
     * Collects the filename of every answer for the field, in order and with duplicates kept; no
     * match gives an empty list.
     */
    private ArrayList<String> getFilenames(ArrayList<GenericFieldAnswer> answers) {
        ArrayList<String> filenames = new ArrayList<>();
        for (GenericFieldAnswer answer : answers) {
            if (StringDecoder.decode(1689433348568436030L).equals(answer.getFieldId())) {
                filenames.add(answer.getFilename());
            }
        }
        return filenames;
    }

    /**
     * Each matching answer becomes one DocumentItem whose title is the answer value and whose url
     * is cut to its last segment by AppUtils.
     */
    private ArrayList<DocumentItem> getDocumentItems(ArrayList<GenericFieldAnswer> answers) {
        ArrayList<DocumentItem> documents = new ArrayList<>();
        for (GenericFieldAnswer answer : answers) {
            if (StringDecoder.decode(1689433391518108990L).equals(answer.getFieldId())) {
                DocumentItem item = new DocumentItem();
                item.setTitle(answer.getValue());
                item.setUrl(AppUtils.getLastSegment(answer.getUrl()));
                documents.add(item);
            }
        }
        return documents;
    }

    /**
     * Prefills observations only for an existing expense whose observations are non-empty.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getRequiredAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null && !TextUtils.isEmpty(expense.getObservations())) {
            genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432622718963006L), StringDecoder.decode(1689432579769290046L), 0, String.valueOf(expense.getObservations()), StringDecoder.decode(1689432575474322750L)));
        }
        return genericFieldAnswers;
    }

    /**
     * Builds the prefilled cost center answer and attaches an original field with the cost
     * center's name and id, so the chosen option can be shown; with no selection the list is
     * empty.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getOptionalAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        CostCenter checkedCostCenter = getSelectedCostCenter();
        if (checkedCostCenter != null) {
            GenericFieldAnswer answer = new GenericFieldAnswer(StringDecoder.decode(1689433266964057406L), checkedCostCenter.getId(), 0, StringDecoder.decode(1689433224014384446L), StringDecoder.decode(1689433219719417150L));
            answer.setOriginalField(new GenericField());
            answer.getOriginalField().setName(checkedCostCenter.getName());
            answer.getOriginalField().setId(checkedCostCenter.getId());
            genericFieldAnswers.add(answer);
        }
        return genericFieldAnswers;
    }

    /**
     * A form counts as complete only when a category is selected and that category is not special.
     */
    @Override
    public boolean isComplete() {
        CategoryExpense checkedCategory = getSelectedCategory();
        return checkedCategory != null && !checkedCategory.isSpecial();
    }

    /**
     * Adds the expense's currency total only when it is non-zero; a new expense gives an empty
     * list.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getHiddenAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null && expense.getTotalCurrency() != 0) {
            genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432794517654846L), StringDecoder.decode(1689432751567981886L), 0, String.valueOf(expense.getTotalCurrency()), StringDecoder.decode(1689432747273014590L)));
        }
        return genericFieldAnswers;
    }

    /**
     * The draft is read before loadFormData so it is already set when showForm runs loadSelection.
     */
    @Override
    public void start() {
        draft = model.getSavedAnswers();
        model.loadFormData();
        view.setupSubmitButton();
    }

    /**
     * Sets the expense only when the bundle exists and has the key. Because loadSelection prefers
     * the expense, this has to run before showForm for a restored expense to drive the selection.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(StringDecoder.decode(1689434229036731710L))) {
                expense = (Expense) savedInstanceState.getSerializable(StringDecoder.decode(1689434194676993342L));
            }
        }
    }

    /**
     * Returns a single date field bounded from ten years back up to the current date.
     */
    @Override
    public ArrayList<GenericField> getFields() {
        ArrayList<GenericField> genericFields = new ArrayList<>();
        genericFields.add(new GenericField(StringDecoder.decode(1689433146704973118L), StringDecoder.decode(1689433103755300158L), 0, 0, 0, StringDecoder.decode(1689433099460332862L), StringDecoder.decode(1689433095165365566L), getMinDate(), DateUtils.formatNow(), null, null));
        return genericFields;
    }

    /**
     * Runs in the order cost center, category, country. A cost center change clears the category,
     * so the next check compares null with any category answer and always counts as changed. For
     * example, switching from A to B while the answer still holds category c1 looks c1 up in B's
     * categories and gives null if B lacks it. The country is not cleared.
     */
    @Override
    public void syncSelection() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = view.getValidationRules().getGenericFieldAnswers();
        GenericFieldAnswer costCenterAnswer = findAnswer(genericFieldAnswers, StringDecoder.decode(1689432571179355454L));
        if (costCenterAnswer != null && isCostCenterChanged(costCenter, costCenterAnswer)) {
            // The option id is passed through String.valueOf; findCostCenter returns null if it is
            // not among the loaded cost centers.
            costCenter = findCostCenter(String.valueOf(costCenterAnswer.getOptionId()));
            category = null;
            view.onCostCenterChanged();
        }
        GenericFieldAnswer categoryAnswer = findAnswer(genericFieldAnswers, StringDecoder.decode(1689432528229682494L));
        if (categoryAnswer != null && isCategoryChanged(category, categoryAnswer)) {
            category = findCategory(String.valueOf(categoryAnswer.getOptionId()));
            view.onCategoryChanged();
        }
        GenericFieldAnswer countryAnswer = findAnswer(genericFieldAnswers, StringDecoder.decode(1689432485280009534L));
        if (countryAnswer != null && isCountryChanged(country, countryAnswer)) {
            country = findCountry(String.valueOf(countryAnswer.getOptionId()));
            view.onCountryChanged();
        }
    }

    /**
     * Makes one field per cost center, labelled code, separator, then name. When exactly one cost
     * center exists, calling this also selects it.
     */
    @Override
    public ArrayList<GenericField> getRequiredFields() {
        String id;
        String name;
        ArrayList<GenericField> genericFields = new ArrayList<>();
        for (CostCenter costCenter : costCenters) {
            id = costCenter.getId();
            name = costCenter.getCode() + StringDecoder.decode(1689433301323795774L) + costCenter.getName();
            genericFields.add(new GenericField(id, name, 0, 0, 0, StringDecoder.decode(1689433284143926590L), StringDecoder.decode(1689433279848959294L), StringDecoder.decode(1689433275553991998L), StringDecoder.decode(1689433271259024702L), null, null));
        }
        if (costCenters.size() == 1) {
            costCenter = costCenters.get(0);
        }
        return genericFields;
    }

    /**
     * Uses the category's unit name when it is non-empty, and the decoded default otherwise.
     */
    @Override
    public String getFormTitle() {
        String formTitle = StringDecoder.decode(1689432386495761726L);
        if (category != null) {
            if (!TextUtils.isEmpty(category.getUnitName())) {
                formTitle = category.getUnitName();
            }
        }
        return formTitle;
    }

    /**
     * Mirrors getOptionalAnswers for the category: one answer carrying the category's id and name,
     * or an empty list.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getDependentAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        CategoryExpense checkedCategory = getSelectedCategory();
        if (checkedCategory != null) {
            GenericFieldAnswer answer = new GenericFieldAnswer(StringDecoder.decode(1689433198244580670L), checkedCategory.getId(), 0, StringDecoder.decode(1689433155294907710L), StringDecoder.decode(1689433150999940414L));
            answer.setOriginalField(new GenericField());
            answer.getOriginalField().setName(checkedCategory.getName());
            answer.getOriginalField().setId(checkedCategory.getId());
            genericFieldAnswers.add(answer);
        }
        return genericFieldAnswers;
    }

    /**
     * Lists the countries of the selected cost center and auto-selects the country when there is
     * exactly one. With no cost center the result is empty.
     */
    @Override
    public ArrayList<GenericField> getOptionalFields() {
        ArrayList<GenericField> genericFields = new ArrayList<>();
        CostCenter costCenter = getSelectedCostCenter();
        if (costCenter != null) {
            for (Country country : costCenter.getCountries()) {
                String id = country.getId();
                String name = country.getName();
                genericFields.add(new GenericField(id, name, 0, 0, 0, StringDecoder.decode(1689432742978047294L), StringDecoder.decode(1689432738683079998L), StringDecoder.decode(1689432734388112702L), StringDecoder.decode(1689432730093145406L), null, null));
            }
            if (costCenter.getCountries().size() == 1) {
                country = costCenter.getCountries().get(0);
            }
        }
        return genericFields;
    }

    /**
     * Adds the category's conversion value only when a category is selected and its conversion is
     * non-zero.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getSelectedAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        CategoryExpense checkedCategory = getSelectedCategory();
        if (checkedCategory != null) {
            if (category.getConversionToCurrency() != 0) {
                genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432846057262398L), StringDecoder.decode(1689432803107589438L), 0, String.valueOf(category.getConversionToCurrency()), StringDecoder.decode(1689432798812622142L)));
            }
        }
        return genericFieldAnswers;
    }

    /**
     * Returns at most one answer: the selected country's answer, and only if one of the given
     * fields has the same id. The loop stops at the first match.
     */
    @Override
    public ArrayList<GenericFieldAnswer> buildAnswers(ArrayList<GenericField> answers) {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        Country selectedCountry = getSelectedCountry();
        if (selectedCountry != null) {
            for (GenericField field : answers) {
                if (field.getId().equals(selectedCountry.getId())) {
                    GenericFieldAnswer answer = new GenericFieldAnswer(StringDecoder.decode(1689432725798178110L), selectedCountry.getId(), 0, StringDecoder.decode(1689432682848505150L), StringDecoder.decode(1689432678553537854L));
                    answer.setOriginalField(new GenericField());
                    answer.getOriginalField().setName(selectedCountry.getName());
                    answer.getOriginalField().setId(selectedCountry.getId());
                    genericFieldAnswers.add(answer);
                    return genericFieldAnswers;
                }
            }
        }
        return genericFieldAnswers;
    }

    /**
     * Makes one answer per expense document, with its title, the last path part of its url and the
     * full url.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getDefaultAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null && !expense.getDocuments().isEmpty()) {
            for (DocumentExpense document : expense.getDocuments()) {
                GenericFieldAnswer answer = new GenericFieldAnswer(StringDecoder.decode(1689432992086150462L), document.getTitle(), AppUtils.getLastPathPart(document.getUrl()), document.getUrl());
                genericFieldAnswers.add(answer);
            }
        }
        return genericFieldAnswers;
    }

    /**
     * The list must be stored before loadSelection runs, because loadSelection searches it. The
     * view is notified last, so it rebuilds with the selection already restored.
     */
    @Override
    public void showForm(CostCenterList response) {
        costCenters = response.getCostCenters();
        loadSelection();
        view.onSaveSuccess();
    }

    /**
     * The translated label is always present, and the currency part is used only when a cost
     * center is selected. Currency name X gives label, prefix, X, then suffix.
     */
    @Override
    public String getFormId() {
        String currency = StringDecoder.decode(1689432412265565502L);
        if (costCenter != null) {
            currency = StringDecoder.decode(1689432407970598206L) + costCenter.getCurrencyName() + StringDecoder.decode(1689432395085696318L);
        }
        return TranslationManager.getTranslation(StringDecoder.decode(1689432442330336574L)) + currency;
    }

    /**
     * Collects the last token of every document url in the response and hands the list to the view
     * before the screen is closed.
     */
    @Override
    public void showSubmitResult(ExpenseResponse response) {
        ArrayList<String> documentNames = new ArrayList<>();
        for (DocumentExpense document : response.getExpense().getDocuments()) {
            String name = AppUtils.getLastToken(document.getUrl());
            documentNames.add(name);
        }
        view.showMissingFields(documentNames);
        view.finishScreen();
    }

    /**
     * Multiplies the index by the category's conversion and formats the result with the default
     * locale. Index 3 with conversion 2 formats 6; with no category the decoded default is
     * returned.
     */
    @Override
    public String getFieldLabel(int index) {
        String label = StringDecoder.decode(1689432382200794430L);
        if (category != null) {
            label = String.format(Locale.getDefault(), StringDecoder.decode(1689432377905827134L), index * category.getConversionToCurrency());
        }
        return label;
    }

    /**
     * Adds the expense's units only when they are non-empty.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getAnswersForReview() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null && !TextUtils.isEmpty(expense.getUnits())) {
            genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432897596869950L), StringDecoder.decode(1689432854647196990L), 0, expense.getUnits(), StringDecoder.decode(1689432850352229694L)));
        }
        return genericFieldAnswers;
    }

    /**
     * Same condition as getHiddenAnswers, a non-zero currency total, but it is reported under a
     * different field.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getPendingAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null && expense.getTotalCurrency() != 0) {
            genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432949136477502L), StringDecoder.decode(1689432906186804542L), 0, String.valueOf(expense.getTotalCurrency()), StringDecoder.decode(1689432901891837246L)));
        }
        return genericFieldAnswers;
    }

    /**
     * Lists the selected cost center's categories and auto-selects the category when there is
     * exactly one; with no cost center the list is empty.
     */
    @Override
    public ArrayList<GenericField> getAllFields() {
        ArrayList<GenericField> genericFields = new ArrayList<>();
        CostCenter checkedCostCenter = getSelectedCostCenter();
        if (checkedCostCenter != null) {
            for (CategoryExpense category : checkedCostCenter.getCategories()) {
                String id = category.getId();
                String name = category.getName();
                genericFields.add(new GenericField(id, name, 0, 0, 0, StringDecoder.decode(1689433215424449854L), StringDecoder.decode(1689433211129482558L), StringDecoder.decode(1689433206834515262L), StringDecoder.decode(1689433202539547966L), null, null));
            }
            if (checkedCostCenter.getCategories().size() == 1) {
                category = checkedCostCenter.getCategories().get(0);
            }
        }
        return genericFields;
    }

    /**
     * Adds the location from getLocation when it is non-empty, so the expense value wins over the
     * draft value.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getSubmittedAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        if (expense != null || draft != null) {
            String location = getLocation();
            if (!TextUtils.isEmpty(location))
                genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689432674258570558L), StringDecoder.decode(1689432631308897598L), 0, location, StringDecoder.decode(1689432627013930302L)));
        }
        return genericFieldAnswers;
    }

    /**
     * A new expense or status 0 is sent straight away without reading validation errors. Otherwise
     * validation errors are shown first. Then three checks run in order, each overwriting the
     * message, so the last failing one is shown. For example, no files and no documents together
     * with a zero amount for a non-special category shows only the amount message.
     */
    @Override
    public void submitForm() {
        String answerId = StringDecoder.decode(1689434160317254974L);
        if (expense != null) {
            answerId = expense.getId();
        }
        GenericFormValidation validation = view.getValidationRules();
        ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
        if (expense == null || expense.getStatus() == 0) {
            DocumentRecord request = buildExpenseData(answers);
            model.sendForm(answerId, request);
        } else {
            String error = validation.getErrors();
            if (TextUtils.isEmpty(error)) {
                DocumentRecord request = buildExpenseData(answers);
                // Both the file paths and the document list must be empty for this check to fail;
                // either one alone passes.
                if (request.getPaths().isEmpty() && request.getDocuments().isEmpty()) {
                    error = TranslationManager.getTranslation(StringDecoder.decode(1689434156022287678L)) + StringDecoder.decode(1689434001403465022L);
                }
                // Special categories must have a type, while the other categories must have a
                // non-zero amount.
                if (category.isSpecial() && TextUtils.isEmpty(request.getType())) {
                    error = TranslationManager.getTranslation(StringDecoder.decode(1689433992813530430L)) + StringDecoder.decode(1689433876849413438L) + getFormTitle();
                }
                if (!category.isSpecial() && request.getAmount() == 0) {
                    error = TranslationManager.getTranslation(StringDecoder.decode(1689433859669544254L)) + StringDecoder.decode(1689433743705427262L) + getFormId();
                }
                if (TextUtils.isEmpty(error)) {
                    model.sendForm(answerId, request);
                } else {
                    view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689433726525558078L)), error);
                }
            } else {
                view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689433692165819710L)), error);
            }
        }
    }

    /**
     * Makes one answer per expense image, with the last path part and the full url.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getValidAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && !expense.getImages().isEmpty()) {
            for (ImageSize image : expense.getImages()) {
                GenericFieldAnswer answer = new GenericFieldAnswer(StringDecoder.decode(1689433039330790718L), StringDecoder.decode(1689432996381117758L), AppUtils.getLastPathPart(image.getUrl()), image.getUrl());
                answers.add(answer);
            }
        }
        return answers;
    }

    /**
     * Same shape as getFormId, built from its own translation key and currency pieces.
     */
    @Override
    public String getSubmitUrl() {
        String currency = StringDecoder.decode(1689432300596415806L);
        if (costCenter != null) {
            currency = StringDecoder.decode(1689432296301448510L) + costCenter.getCurrencyName() + StringDecoder.decode(1689432283416546622L);
        }
        return TranslationManager.getTranslation(StringDecoder.decode(1689432356430990654L)) + currency;
    }

    /**
     * For a new expense every index is visible. The settlement-manager flag is checked first and
     * shows indexes 1 and 2; a cost-center manager sees only index 1; any other user sees
     * everything only as the owner.
     */
    @Override
    public boolean isFieldVisible(int i) {
        boolean isVisible;
        if (expense == null) {
            isVisible = true;
        } else {
            if (expense.isSettlementManager()) {
                isVisible = i == 2 || i == 1;
            } else if (expense.isCostcenterManager()) {
                isVisible = i == 1;
            } else {
                isVisible = isOwner(expense.getUser(), model.getUserData());
            }
        }
        return isVisible;
    }

    /**
     * Stamps the current date as an answer when DateUtils returns a non-empty value.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getEditedAnswers() {
        ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        String editedAt = DateUtils.formatNow();
        if (!TextUtils.isEmpty(editedAt)) {
            genericFieldAnswers.add(new GenericFieldAnswer(StringDecoder.decode(1689433090870398270L), StringDecoder.decode(1689433047920725310L), 0, editedAt, StringDecoder.decode(1689433043625758014L)));
        }
        return genericFieldAnswers;
    }

    /**
     * Returns 1 for an existing expense whose status is not 0, and 0 otherwise. This matches the
     * split in submitForm.
     */
    @Override
    public int getFieldCount() {
        return expense != null && expense.getStatus() != 0 ? 1 : 0;
    }

    /**
     * These callbacks forward the model's messages, errors and loading end to the view unchanged.
     */
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Delegates to the model, the same source isOwner uses.
     */
    @Override
    public UserSession getUserData() {
        return model.getUserData();
    }

    /**
     * Editing is allowed once any cost center is selected, including one picked automatically.
     */
    @Override
    public boolean isEditable() {
        return getSelectedCostCenter() != null;
    }
}
