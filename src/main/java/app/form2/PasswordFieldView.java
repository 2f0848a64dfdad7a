/*
 * Uses TextFieldView unchanged, except that after the parent's setField has set the hint, tint,
 * editability and barcode icon, the input with id 1 is masked with PasswordTransformationMethod.
 */
package app.form2;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.valtevel.woworker.beans.GenericField;

import app.form.FormSection;
import app.form.SectionListener;

public class PasswordFieldView extends TextFieldView {


    public PasswordFieldView(Context mContext,  SectionListener listener, FormSection host){
       super(mContext, listener, host);
    }


    @Override
    public void setField(GenericField field){
        super.setField(field);
        final EditText cv = binding.container.findViewById(1);
        cv.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
