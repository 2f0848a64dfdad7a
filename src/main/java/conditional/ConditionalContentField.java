/*
 * setField stores the field, clears any choice, asks the section callback to show or hide itself,
 * and builds one radio button per option. A tap by the user reaches onOptionChecked, which maps
 * the button's tag back to an option and reports it to the listener. Changes made from code
 * through setAnswer or clearAnswer go through checkSilently, which detaches that handler, so the
 * form is not told. selectedOption is the state that getAnswer, isFilled and isValid read.
 * getAnswer reads field, so setField must run before it.
 */
package conditional;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldRadioButtonBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.util.AppUtils;

/**
 * Field of type 12: one option out of the field's options, where the chosen option decides which
 * conditional fields the form shows. Its answer carries the chosen option as original field, which
 * the form follows to hide that content again; an answer with no option clears the choice.
 */
public class ConditionalContentField implements FieldItem {
    /**
     * Inflated without a parent; the form decides where the root view is attached.
     */
    private final GenericFieldRadioButtonBinding binding;
    private final SectionListener listener;
    private final FormSection callback;
    private GenericField field;
    /**
     * The option currently checked, or null; it is kept in step with the radio group by
     * onOptionChecked and checkSilently.
     */
    private GenericField selectedOption;
    /**
     * A random id for this instance's answer, returned by getFieldId instead of the field's id;
     * refresh replaces it.
     */
    private String alias = UUID.randomUUID().toString();

    public ConditionalContentField(Context context, SectionListener listener, FormSection callback) {
        this.listener = listener;
        this.callback = callback;

        binding = GenericFieldRadioButtonBinding.inflate(LayoutInflater.from(context), null, false);
        // The root view carries this object, so code holding only the view can get back to the
        // field item.
        binding.getRoot().setTag(this);
    }

    private void updateConditionalState() {
        // A conditional value of 0 means the section is always shown; any other value asks the
        // listener whether the field is allowed.
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.isFieldAllowed(field));
        }
    }

    /**
     * One button per option; the button's tag holds the option id.
     */
    private void populateOptions(ArrayList<GenericField> options) {
        // The handler is detached while the buttons are rebuilt, so changes made while building
        // are not reported as choices.
        binding.radioGroup.setOnCheckedChangeListener(null);
        binding.radioGroup.removeAllViews();
        for (GenericField option : options) {
            RadioButton radioButton = new RadioButton(binding.getRoot().getContext());
            radioButton.setText(option.getName());
            // Generated ids keep the buttons distinct, which RadioGroup needs to keep a single
            // check.
            radioButton.setId(View.generateViewId());
            // The tag holds the option id; findOptionById and checkSilently match options through
            // it.
            radioButton.setTag(option.getId());
            radioButton.setMinHeight(AppUtils.dpToPx(40));
            radioButton.setTextColor(binding.getRoot().getResources().getColor(R.color.text_normal));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            com.valtevel.woworker.utils.AppUtils.tintRadioButton(radioButton, listener.getViewColor());
            binding.radioGroup.addView(radioButton);
        }
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    private GenericField findOptionById(String optionId) {
        // Returns null when there is no id or no field yet; otherwise it scans the options in
        // order and returns the first whose id matches.
        if (optionId == null || field == null) {
            return null;
        }
        for (GenericField option : field.getOptions()) {
            if (optionId.equals(option.getId())) {
                return option;
            }
        }
        return null;
    }

    /**
     * The chosen option is handed to the form, which shows the fields it triggers and hides those
     * of the option chosen before.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // A checkedId of -1 (a cleared group) finds no button and is ignored.
        if (radioButton == null) {
            return;
        }
        // A tag that matches no option of the current field is ignored and leaves the previous
        // choice in place.
        GenericField option = findOptionById((String) radioButton.getTag());
        if (option == null) {
            return;
        }
        selectedOption = option;
        ArrayList<GenericField> selectedOptions = new ArrayList<>();
        selectedOptions.add(option);
        // The listener always gets a list with exactly this one option.
        listener.onFieldsSelected(field, selectedOptions);
    }

    /**
     * Checks the button of the option without telling the form, or unchecks all for null.
     */
    private void checkSilently(GenericField option) {
        // Detached first, so the setChecked calls below do not reach onOptionChecked and the form.
        binding.radioGroup.setOnCheckedChangeListener(null);
        selectedOption = option;
        if (option == null) {
            binding.radioGroup.clearCheck();
        } else {
            for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) binding.radioGroup.getChildAt(i);
                // The button whose tag equals the option id is checked and every other one is
                // unchecked; if no button matches, none ends up checked while selectedOption still
                // holds the option.
                radioButton.setChecked(option.getId().equals(radioButton.getTag()));
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // The answer is tied to this instance's alias, not to the field id alone.
        answer.setAlias(alias);
        // Without a choice, the answer carries only the field id and the alias.
        if (selectedOption != null) {
            answer.setOptionId(selectedOption.getId());
            answer.setValue(selectedOption.getName());
            answer.setOriginalField(selectedOption);
        }
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    /**
     * The option comes from the answer's original field, else from its option id; an answer
     * naming no known option clears the choice.
     */
    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        GenericField option = null;
        if (answer != null) {
            // The original field takes priority over the option id; either way, only an option of
            // the current field is accepted.
            option = answer.getOriginalField() != null
                    ? findOptionById(answer.getOriginalField().getId())
                    : findOptionById(answer.getOptionId());
        }
        checkSilently(option);
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void clearAnswer() {
        checkSilently(null);
    }

    @Override
    public void showApiError(String error) {

    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public boolean isFilled() {
        // An option with an empty id does not count as filled, so isValid is false for it as well.
        return selectedOption != null && !TextUtils.isEmpty(selectedOption.getId());
    }

    @Override
    public void setRequired(boolean isRequired) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        // The previous field's choice is dropped before the new options are built.
        this.selectedOption = null;
        updateConditionalState();
        populateOptions(field.getOptions());
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void refresh() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public boolean isValid() {
        return isFilled();
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }

    @Override
    public void init() {

    }

    @Override
    public void clear() {
        // Goes through checkSilently with null, so the form is not told the choice was cleared.
        clearAnswer();
    }
}
