/*
 * Form screen contract that shows up to five loaded values or an empty state, reports a save,
 * shows errors and supplies its validation rules.
 */
package app.forms;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface FormDataView extends FormMessageView {
    void showEmptyState();

    void onFormSaved();

    void showFormData(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue);

    void errorService(HappyException e);

    GenericFormValidation getValidation();
}
