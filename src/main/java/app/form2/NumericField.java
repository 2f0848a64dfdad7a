/*
 * Builds a single-line numeric form input with a validation badge beneath it and reports to a
 * SectionListener host. The constructor inflates the field binding, adds an EditText with id 1 to
 * the container and a BadgeView under it. setField must run before isValid, getAnswer,
 * setRequired, isFilled or getFieldLabel, because they all read field. Answers are read live from
 * the EditText and tagged with alias, which refresh replaces with a random UUID. When the input
 * loses focus, the host refreshes the section, validation runs, the host is notified and the input
 * becomes unfocusable until it is touched again.
 */
package app.form2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import app.binding.GenericFieldBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.util.TranslationManager;
import strings.StringDecoder;

public class NumericField implements FieldItem {

    /**
     * Receives section refreshes, change notifications, removal requests and visibility checks
     * from this field.
     */
    private final SectionListener host;
    private final FormSection section;
    private final GenericFieldBinding binding;
    /**
     * Id of the BadgeView made in addLayout, so isValid can look it up again from the root view.
     */
    private int layoutId;
    private GenericField field;
    /**
     * Returned by getError; isValid overwrites it only when a regex check fails, and a later
     * success does not reset it.
     */
    private String error = StringDecoder.decode(1689522327405907262L);
    private final CharSequence digits = StringDecoder.decode(1689522323110939966L);
    /**
     * Characters accepted by the key listener: the leading decoded characters followed by the
     * digits set, passed as one string to DigitsKeyListener.
     */
    private final String digitsFilter = StringDecoder.decode(1689522314521005374L) + digits;
    /**
     * Tag put on every answer from getAnswer and also returned by getFieldId, so both always carry
     * the same value.
     */
    private String alias = StringDecoder.decode(1689522267276365118L);

    public NumericField(Context context, SectionListener host, FormSection section) {
        this.host = host;
        this.section = section;

        // The binding is inflated with no parent, so whoever calls getView must attach the root.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689522262981397822L));
        binding = GenericFieldBinding.inflate(inflater, null, false);
        // Storing this as the root's tag lets code that holds only the view get back to the field.
        binding.getRootView().setTag(this);

        // Must come after binding is assigned, because createInput adds views into it.
        this.createInput();
    }

    private void addLayout() {
        BadgeView badgeView = new BadgeView(binding.getRootView().getContext());
        // The id is read before addView and kept in layoutId so the badge can be found later with
        // findViewById.
        layoutId = badgeView.getId();
        binding.getRootView().addView(badgeView);

        // Place the badge below the input container, spanning the full width
        ConstraintSet set = new ConstraintSet();
        // Cloning takes the root's current constraints, so applyTo adds the badge links without
        // dropping those of the other children.
        set.clone(binding.getRootView());
        set.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        set.connect(badgeView.getId(), ConstraintSet.START, binding.getRootView().getId(), ConstraintSet.START);
        set.connect(badgeView.getId(), ConstraintSet.END, binding.getRootView().getId(), ConstraintSet.END);
        set.applyTo(binding.getRootView());
    }

    private void applyConditional() {
        // A conditional of 0 always shows the section; any other value lets host.isFieldAllowed
        // decide. This changes the visibility of the whole section, not only this field.
        if (field.getConditional() == 0) {
            section.setSectionShown(true);
        } else {
            section.setSectionShown(host.isFieldAllowed(field));
        }
    }

    private String getFieldLabel() {
        String label = field.getName();
        // Uses a translated default label when the field name is null or empty, so error messages
        // always have a label.
        return TextUtils.isEmpty(label) ? TranslationManager.getTranslation(StringDecoder.decode(1689521936563883326L)) : label;
    }

    private void onFocusChanged(EditText input, View view, boolean hasFocus) {
        // Gaining focus does nothing. On focus loss the order is: refresh the section, validate
        // (updates the badge and error), notify a change, open the field, then drop focusability
        // so the field is not refocused until onTouchInput restores it.
        if (!hasFocus) {
            host.refreshSection();
            isValid();
            host.onFormChanged();
            host.openField(this.getField());
            input.setFocusable(false);
        }
    }

    private void createInput() {
        EditText input = new EditText(binding.getRootView().getContext());
        // Every other method finds the input through this fixed id 1 inside binding.container.
        input.setId(1);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The key listener limits typed characters to digitsFilter, on top of the numeric keyboard
        // asked for just above.
        input.setKeyListener(DigitsKeyListener.getInstance(digitsFilter));
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The badge is constrained only to the container's id, so it can be added before the input
        // goes into the container.
        addLayout();
        binding.container.addView(input);
        binding.container.setGravity(Gravity.CENTER);
    }

    public void addTextWatcher(TextWatcher watcher) {
        // Safe to call at any time after construction, since createInput has already placed view
        // id 1.
        EditText input = binding.container.findViewById(1);
        input.addTextChangedListener(watcher);
    }

    @Override
    public boolean isValid() {
        // With a regex, Pattern.matches needs the whole text to match and empty text fails. For
        // example, "\\d+" rejects "12.5". Without a regex the field is valid whenever it is
        // non-empty, and neither the badge nor error is touched.
        if (!TextUtils.isEmpty(field.getValidation())) {
            BadgeView badgeView = binding.getRootView().findViewById(layoutId);
            // getAnswer is called twice, and each call builds a new answer from the current text.
            boolean isValid = !TextUtils.isEmpty(getAnswer().getValue()) && Pattern.matches(field.getValidation(), getAnswer().getValue());
            if (isValid) {
                badgeView.setError(StringDecoder.decode(1689521966628654398L));
            } else {
                badgeView.setError(field.getValidationMsg());
                // The message is built from the label from getFieldLabel plus the field's
                // validation message, and getError returns it.
                error = StringDecoder.decode(1689521962333687102L) + getFieldLabel() + StringDecoder.decode(1689521949448785214L) + field.getValidationMsg();
            }
            return isValid;
        } else {
            return !TextUtils.isEmpty(getAnswer().getValue());
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // Returns null, not an empty list; this field's value comes only from getAnswer.
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Builds a new answer on every call, so it reflects the text at that moment. It needs
        // setField first for field.getId().
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(((EditText) binding.container.findViewById(1)).getText().toString());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        ((EditText) binding.container.findViewById(1)).setText(answer.getValue());
    }

    @Override
    public void clear() {

    }

    @Override
    public void setRequired(boolean required) {
        // When required, the hint becomes the placeholder or a translated default, and the delete
        // icon is shown. When not required, only the icon is hidden and the hint stays as it was.
        if (required) {
            EditText input = binding.container.findViewById(1);
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                input.setHint(StringDecoder.decode(1689522022463229246L) + TranslationManager.getTranslation(StringDecoder.decode(1689522013873294654L)) + StringDecoder.decode(1689521975218588990L));
            } else {
                input.setHint(field.getPlaceholder());
            }

            binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setField(GenericField field) {
        // Assigned first, because applyConditional and the hint logic below read it.
        this.field = field;
        applyConditional();

        //Styles
        EditText input = binding.container.findViewById(1);
        AppUtils.applyTintWithAlpha(input, host.getViewColor());

        //Hint
        String hint = field.getPlaceholder();
        if (TextUtils.isEmpty(hint)) {
            // A min above 0 picks one translated hint. A min of 0 or below picks the other, and
            // only when there is no placeholder.
            if (field.getMin() > 0) {
                hint = StringDecoder.decode(1689522194261921086L) + TranslationManager.getTranslation(StringDecoder.decode(1689522185671986494L)) + StringDecoder.decode(1689522142722313534L);
            } else {
                hint = StringDecoder.decode(1689522134132378942L) + TranslationManager.getTranslation(StringDecoder.decode(1689522125542444350L)) + StringDecoder.decode(1689522086887738686L);
            }
        }
        input.setHint(hint);

        //Listener
        binding.iconDelete.setOnClickListener(this::onClick);
        // The lambdas capture input, so the handlers act on this exact EditText without looking it
        // up again.
        input.setOnFocusChangeListener((v, h) -> onFocusChanged(input, v, h));
        input.setOnTouchListener((v, event) -> onTouchInput(input, v, event));
    }

    @Override
    public void showApiError(String error) {

    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public void init() {

    }

    /**
     * Despite the name, this keeps the text. It focuses the input and asks the system service cast
     * to InputMethodManager to show the keyboard.
     */
    @Override
    public void clearAnswer() {
        EditText input = binding.container.findViewById(1);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.binding.getRootView().getContext().getSystemService(StringDecoder.decode(1689522078297804094L));
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClick(View view) {
        // A click on the delete icon asks the host to remove this field from its section.
        host.onFieldRemoved(section, this);
    }

    private static boolean onTouchInput(EditText input, View view, MotionEvent event) {
        // Restores the touch focus taken away on focus loss. Returning false lets the EditText
        // still handle the touch itself.
        input.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public boolean isFilled() {
        // True for any non-empty text, whether or not it matches the validation regex.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public FormSection getSection() {
        return this.section;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void refresh() {
        // Each call gives a new random UUID. getFieldId and any later answers change with it, but
        // answers already built keep the old alias.
        this.alias = UUID.randomUUID().toString();
    }
}
