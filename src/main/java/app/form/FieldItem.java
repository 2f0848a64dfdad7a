/*
 * Contract that each form field view fulfils so a FormSection can manage it: binding a
 * GenericField and its answers, exposing its View, reporting filled, valid and error state, and
 * showing badges or errors from an API. FormSection calls setRequired, then adds the view, then
 * calls init.
 */
package app.form;

import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;

/**
 * Common interface for all simple form fields.
 */
public interface FieldItem {

    void refresh();

    void setField(GenericField field);

    GenericField getField();

    void setAnswer(GenericFieldAnswer answer);

    GenericFieldAnswer getAnswer();

    ArrayList<GenericFieldAnswer> getAnswers();

    void clearAnswer();

    String getError();

    View getView();

    FormSection getSection();

    boolean isFilled();

    boolean isValid();

    void setRequired(boolean required);

    void clear();

    String getFieldId();

    void init();

    void showApiBadge(GenericFormBadge badge);

    void showApiError(String message);
}
