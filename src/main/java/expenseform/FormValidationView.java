/*
 * Callbacks for a form screen that validates input. It supplies its own validation rules, reacts
 * to changes of cost center, category and country, marks missing fields, and offers hooks for
 * finishing and for a successful save.
 */
package expenseform;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import java.util.ArrayList;

public interface FormValidationView extends FormMessageView {
    GenericFormValidation getValidationRules();

    void finishScreen();

    void onCostCenterChanged();

    void showMissingFields(ArrayList<String> invalidFields);

    void setupSubmitButton();

    void onCategoryChanged();

    void errorService(HappyException appError);

    void onCountryChanged();
    void onSaveSuccess();
}
