/*
 * Base FormEvents whose buildIntent returns null, so subclasses need implement only
 * onFieldChanged.
 */
package app.form;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

public abstract class AbstractFormEvents implements FormEvents {

    @Override
    public Intent buildIntent(GenericField field) {
        return null;
    }
}
