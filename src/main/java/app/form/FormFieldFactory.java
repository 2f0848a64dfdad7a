/*
 * Maps a field's numeric type code to one reusable FieldItem view. All handlers are built up front
 * with the same context, listener and section. getFieldHandler looks up the handler for a
 * GenericField's type, resets it and binds the field, so each call for a type returns the same
 * instance, not a new view. A caller must finish with one field before asking for the next field
 * of that type. An unknown type yields null.
 */
package app.form;

import android.content.Context;

import com.valtevel.woworker.beans.GenericField;

import java.util.HashMap;

import app.form2.TextFieldView;
import app.form2.TextAreaField;
import app.form2.ImageGalleryField;
import app.form2.MediaFieldView;
import app.form2.DocumentField;
import app.form2.ProductQuantityField;
import app.form2.DateTimeField;
import app.form2.DateFieldView;
import app.form2.RadioFieldView;
import app.form2.PasswordFieldView;
import app.form2.LinkField;
import app.form2.NumericField;
import app.form2.ProductListField;
import app.form2.CheckboxFieldView;
import app.form2.HtmlPlaceholderField;

import conditional.ConditionalContentField;

import app.util.ShortcutConstants;

import form.subform.SubformFieldView;

public class FormFieldFactory {
    private Context context;
    /**
     * Type code to handler, with one instance per code that every getFieldHandler call for that
     * code shares.
     */
    private HashMap<Integer, FieldItem> handlers;

    public FormFieldFactory(Context context, SectionListener listener, FormSection section) {
        this.context = context;
        registerHandlers(listener, section);
    }

    /**
     * Every handler is built eagerly at construction. Codes 0 to 13 are consecutive, 998 and 999
     * sit apart, and the last key comes from ShortcutConstants.codeG. Being a map put, that key
     * would replace an earlier entry if it equals one of these codes.
     */
    private void registerHandlers(SectionListener listener, FormSection section) {
        handlers = new HashMap<>();
        handlers.put(0, new TextFieldView(context, listener, section));
        handlers.put(1, new TextAreaField(context, listener, section));
        handlers.put(2, new ImageGalleryField(context, listener, section));
        handlers.put(3, new MediaFieldView(context, listener, section));
        handlers.put(4, new DocumentField(context, listener, section));
        handlers.put(5, new ProductQuantityField(context, listener, section));
        handlers.put(6, new DateTimeField(context, listener, section));
        handlers.put(7, new DateFieldView(context, listener, section));
        handlers.put(8, new PasswordFieldView(context, listener, section));
        handlers.put(9, new RadioFieldView(context, listener, section));
        handlers.put(10, new NumericField(context, listener, section));
        handlers.put(11, new ProductListField(context, listener, section));
        handlers.put(12, new ConditionalContentField(context, listener, section));
        handlers.put(13, new LinkField(context, listener, section));
        handlers.put(998, new CheckboxFieldView(context, listener, section));
        handlers.put(999, new HtmlPlaceholderField(context, listener, section));
        handlers.put(ShortcutConstants.codeG, new SubformFieldView(context, listener, section));
    }

    /**
     * Returns null for a type with no handler. Otherwise refresh is called before setField, so any
     * reset it performs happens before the new field is bound to the shared instance.
     */
    public FieldItem getFieldHandler(GenericField field) {
        FieldItem handler = handlers.get(field.getType());
        if (handler != null) {
            handler.refresh();
            handler.setField(field);
        }
        return handler;
    }
}
