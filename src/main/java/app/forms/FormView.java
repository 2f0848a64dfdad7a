/*
 * Form screen contract that gives the presenter the form name, token, all answers, required
 * answers and validity, and takes calls to clear, refresh, restore state, show an empty state,
 * errors and loading.
 */
package app.forms;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FormView {
    void showEmptyState();

    String getFormName();

    void clearForm();

    ArrayList<GenericFieldAnswer> getAnswers();

    boolean isValid();

    ArrayList<GenericFieldAnswer> getRequiredAnswers();

    void refresh();

    String getToken();

    void restoreState(Bundle state);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean cancelable);
}
