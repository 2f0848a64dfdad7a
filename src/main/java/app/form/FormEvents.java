/*
 * Callbacks a form host supplies: it is told when a field is opened, and it may return an intent
 * for a field.
 */
package app.form;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

public interface FormEvents {

    void onFieldChanged(GenericField field);

    Intent buildIntent(GenericField field);
}
