/*
 * Renders the field's placeholder as HTML text inside a label and contributes no answer. setField
 * sets section visibility, then either hides the label when the placeholder is empty or shows it
 * with the parsed HTML. The other FieldItem methods return fixed results: getAnswer is null,
 * getAnswers an empty list, isFilled false, isValid true and getError a decoded constant.
 */
package app.form2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldLabelBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

public class HtmlPlaceholderField implements FieldItem {

    // VARIABLES
    private GenericField field;
    /**
     * Starts from a decoded constant; refresh replaces it with a random UUID.
     */
    private String alias = strings.StringDecoder.decode(1689521816304799038L);

    // CALLBACK
    private final FormSection callback;
    private final SectionListener formListener;
    private final GenericFieldLabelBinding binding;


    public HtmlPlaceholderField(Context context, SectionListener formListener, FormSection callback) {
        this.formListener = formListener;
        this.callback = callback;
        this.binding = GenericFieldLabelBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(1689521812009831742L)),null,false);
        // No view is built here; the inflated label is used as it is and filled in by setField.
        this.binding.getRoot().setTag(this);
    }

    /**
     * Conditional 0 always shows the section; any other value defers to the form listener.
     */
    private void updateRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(this.formListener.isFieldAllowed(this.field));
        }
    }


    @Override
    public void init() {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // Empty rather than null, so code collecting answers gets nothing from this field.
        return new ArrayList<>();
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void clear() {

    }

    @Override
    public String getError() {
        return strings.StringDecoder.decode(1689521743290355006L);
    }

    @Override
    public void showApiError(String error) {

    }

    @Override
    public View getView() {
        return this.binding.getRoot();
    }

    @Override
    public boolean isFilled() {
        return false;
    }

    @Override
    public GenericField getField() {
        return this.field;
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateRequired();


        String html = field.getPlaceholder();

        // A null or empty placeholder hides the label entirely, so it takes no space.
        if (TextUtils.isEmpty(html)) {
            this.binding.getRoot().setVisibility(View.GONE);
        } else {
            this.binding.getRoot().setVisibility(View.VISIBLE);
            // Html.fromHtml turns the markup into styled text for the label.
            this.binding.getRoot().setText(Html.fromHtml(html));
        }
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {

    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void refresh() {
        alias = UUID.randomUUID().toString();
    }


    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }
}
