/*
 * Carries a form's field list plus two integer values, can_ask and can_validate, which both stay 0
 * when the response omits them.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.GenericField;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class FormFields extends BaseResponse {

    /**
     * Decoded once when the class loads and shared by all instances.
     */
    public static final String LOOKUP_KEY = StringDecoder.decode(1689695448947674430L);

    @SerializedName("fields")
    private ArrayList<GenericField> formFields;

    @SerializedName("can_ask")
    private int canAsk;

    @SerializedName("can_validate")
    private int canValidate;

    public FormFields() {
        formFields = new ArrayList<>();
        canAsk = 0;
        canValidate = 0;
    }

    public int getCanAsk() {
        return canAsk;
    }

    public int getCanValidate() {
        return canValidate;
    }

    public ArrayList<GenericField> getFormFields() {
        return formFields;
    }

    /**
     * Accepts null as given, and getFormFields has no null guard, so callers get whatever was set
     * last.
     */
    public void setFormFields(ArrayList<GenericField> formFields) {
        this.formFields = formFields;
    }

}
