/*
 * Screen operations the field picker presenter calls: title and colour, the option recycler,
 * navigation to nested options or a field, returning the selection, and messages.
 */
package app.fields;

import androidx.recyclerview.widget.RecyclerView;

import app.mvp.FormMessageView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

public interface FieldPickerView extends FormMessageView {
    void setTitle(String title);
    void setColor(int color);

    void returnSelected(ArrayList<GenericField> selectedFields);
    void openOptions(GenericField field, GenericField parent, ArrayList<GenericFieldAnswer> answers);
    void openField(GenericField field);

    RecyclerView getRecycler();

    /**
     * noOptionsMessage is true when the shown list is empty.
     */
    void showMessage(String message, boolean noOptionsMessage);
    void showToast(String message);
}
