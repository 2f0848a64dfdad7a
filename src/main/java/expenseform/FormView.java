/*
 * Screen contract for the form. The presenter uses only the display calls: showMessage before each
 * request, then showForm or showSubmitResult on success, or errorService on failure, each paired
 * with finishLoading. The other getters expose the form's fields, grouped as required, optional or
 * all, and lists of answers grouped by their state, plus lookups of a field's label and visibility
 * by index.
 */
package expenseform;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CostCenterList;
import app.model2.ExpenseResponse;
import app.model2.UserSession;

import java.util.ArrayList;

public interface FormView {
    void showForm(CostCenterList data);

    UserSession getUserData();

    void finishLoading();

    /**
     * The presenter calls this after finishLoading, so the error appears once loading has ended.
     */
    void errorService(HappyException e);

    void showSubmitResult(ExpenseResponse formSubmission);

    ArrayList<GenericField> getFields();

    ArrayList<GenericField> getOptionalFields();

    ArrayList<GenericField> getAllFields();

    String getFormTitle();

    ArrayList<GenericFieldAnswer> buildAnswers(ArrayList<GenericField> fields);

    boolean isEditable();

    ArrayList<GenericFieldAnswer> getDefaultAnswers();

    ArrayList<GenericFieldAnswer> getSelectedAnswers();

    void restoreState(Bundle savedInstanceState);

    ArrayList<GenericFieldAnswer> getDependentAnswers();

    void syncSelection();

    boolean isFieldVisible(int fieldIndex);

    ArrayList<GenericFieldAnswer> getHiddenAnswers();

    ArrayList<GenericFieldAnswer> getEditedAnswers();

    String getFieldLabel(int fieldIndex);

    boolean isComplete();

    int getFieldCount();

    /**
     * Receives translated text from the presenter just before a request is started.
     */
    void showMessage(String dlgMessageTitle);

    ArrayList<GenericFieldAnswer> getRequiredAnswers();

    ArrayList<GenericFieldAnswer> getOptionalAnswers();

    ArrayList<GenericField> getRequiredFields();

    ArrayList<GenericFieldAnswer> getPendingAnswers();

    void start();

    void submitForm();

    ArrayList<GenericFieldAnswer> getSubmittedAnswers();

    String getFormId();

    String getSubmitUrl();

    ArrayList<GenericFieldAnswer> getAnswersForReview();

    ArrayList<GenericFieldAnswer> getValidAnswers();
}
