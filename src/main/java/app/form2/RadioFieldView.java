/*
 * Form field that shows a field's options as radio buttons and reports the checked one as its
 * answer. setField stores the definition, sets the section's visibility and builds one button per
 * option, with ids counting up from 300 and each option's id as the button tag. When the checked
 * button changes, its tag is looked up among the field's options, the id is kept in
 * selectedOptionId and the option goes to the listener. getAnswer, isFilled and isValid all build
 * on that id, and setAnswer checks the button whose tag matches.
 */
package app.form2;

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
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;

/**
 * View that shows a set of options as a Radio group.
 */
public class RadioFieldView implements FieldItem {
    private final static String LOG_TAG = StringDecoder.decode(1689524354630470974L);
    private final GenericFieldRadioButtonBinding binding;
    private final SectionListener listener;
    private GenericField field;
    private final FormSection callback;
    /**
     * Id of the checked option, which getAnswer reports. isFilled and isValid treat a null or
     * empty value as nothing chosen.
     */
    private String selectedOptionId = StringDecoder.decode(1689524590853672254L);
    /**
     * Put on each answer and returned by getFieldId. refresh swaps it for a random UUID.
     */
    private String alias = StringDecoder.decode(1689524586558704958L);

    public RadioFieldView(Context context, SectionListener listener, FormSection callback) {
        this.listener = listener;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689524582263737662L));
        // Inflated without a parent. The root is tagged with this object so holders can read the
        // field back.
        binding = GenericFieldRadioButtonBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);
    }

    /**
     * A conditional of 0 always shows the section. Any other value asks listener.isFieldAllowed.
     */
    private void updateConditionalState() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.isFieldAllowed(field));
        }
    }

    private void populateOptions(ArrayList<GenericField> options) {
        // Ids start at 300 and go up by one per option, so three options get 300, 301 and 302.
        int viewId = 300;
        for (GenericField option : options) {
            RadioButton radioButton = new RadioButton(binding.getRoot().getContext());
            radioButton.setText(option.getName());
            radioButton.setId(viewId);
            // Tag holds the option identifier for later lookup
            radioButton.setTag(option.getId());
            radioButton.setMinHeight(AppUtils.dpToPx(40));
            radioButton.setTextColor(binding.getRoot().getResources().getColor(R.color.text_normal));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            radioButton.setLayoutParams(layoutParams);
            ((LinearLayout.LayoutParams) radioButton.getLayoutParams()).setMargins(0, AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4));
            com.valtevel.woworker.utils.AppUtils.tintRadioButton(radioButton, listener.getViewColor());

            binding.radioGroup.addView(radioButton);
            viewId++;
        }

        // From here on, every check change, whether by a tap or by checkOption, reaches
        // onOptionChecked.
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked);
    }

    /**
     * Linear search by id that returns null when no option matches.
     */
    private GenericField findOptionById(String optionId) {
        GenericField found = null;
        for (GenericField option : field.getOptions()) {
            if (optionId.equals(option.getId())) {
                found = option;
                break;
            }
        }
        return found;
    }

    /**
     * The button's tag maps back to its option object, whose id becomes selectedOptionId, and the
     * listener receives that option as a one-item list.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        GenericField selectedOption = findOptionById((String) radioButton.getTag());
        this.selectedOptionId = selectedOption.getId();

        ArrayList<GenericField> selectedOptions = new ArrayList<>();
        selectedOptions.add(selectedOption);

        listener.onFieldsSelected(field, selectedOptions);
    }

    /**
     * Checks the button whose tag equals optionId and unchecks the rest. Checking a button fires
     * onOptionChecked, so setAnswer also notifies the listener. A null optionId throws on the
     * first button.
     */
    private void checkOption(String optionId) {
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            RadioButton radioButton = (RadioButton) child;
            radioButton.setChecked(optionId.equals(child.getTag()));
        }
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Builds a new answer on each call from the field id, selectedOptionId and alias, so
        // callers never share an instance.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setOptionId(selectedOptionId);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Any exception while checking, such as one from a null option id, is logged instead of
        // being thrown.
        try {
            checkOption(answer.getOptionId());
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689524513544260926L), StringDecoder.decode(1689524406170078526L), e);
        }
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void clearAnswer() {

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
        // isFilled and isValid use the same test: some option id is selected.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public void setRequired(boolean isRequired) {

    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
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
        // After this, getAnswer and getFieldId report the new UUID as the alias.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getAnswer().getOptionId());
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

    }
}
