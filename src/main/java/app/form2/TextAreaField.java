/*
 * Builds a three-line multi-line text input for a form, with a validation badge below it,
 * reporting to a SectionListener host. The constructor inflates the field binding, puts the
 * EditText with id 1 into the container and places a BadgeView under the container. setField must
 * run before isValid, getAnswer, setRequired or isFilled, because they read field. Answers are
 * read live from the text and tagged with alias, which refresh replaces with a random UUID.
 * setField wires only the delete icon: there are no focus or touch listeners, so validation runs
 * only when another object calls isValid.
 */
package app.form2;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class TextAreaField implements FieldItem {

    /**
     * Receives removal requests and visibility checks, and supplies the tint colour used in
     * setField.
     */
    private final SectionListener host;
    private final FormSection section;
    private final GenericFieldBinding binding;
    /**
     * Id of the BadgeView from addConstrainedLayout, kept so isValid can find it again.
     */
    private int layoutId;
    private GenericField field;
    /**
     * Returned by getError; only a failed regex check replaces it, and success leaves it
     * unchanged.
     */
    private String error = StringDecoder.decode(1689522877161721150L);
    /**
     * Put on each answer and returned by getFieldId, so the two stay the same until refresh.
     */
    private String alias = StringDecoder.decode(1689522872866753854L);

    public TextAreaField(Context context, SectionListener host, FormSection section) {
        this.host = host;
        this.section = section;

        // Inflated with no parent, so the caller must attach getView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689522868571786558L));
        binding = GenericFieldBinding.inflate(inflater, null, false);
        // The tag lets code holding only the root view get back to this field.
        binding.getRootView().setTag(this);

        // Must come after binding is assigned, because createInput adds into it.
        this.createInput();
    }

    private void addConstrainedLayout() {
        BadgeView badgeView = new BadgeView(binding.getRootView().getContext());
        // The badge id is stored before the view is added so isValid can look it up later.
        layoutId = badgeView.getId();
        binding.getRootView().addView(badgeView);

        // Place the badge below the input container, spanning the full width
        ConstraintSet set = new ConstraintSet();
        // The clone keeps the existing constraints of the root's children when applyTo runs. The
        // badge's top is linked to the container's bottom.
        set.clone(binding.getRootView());
        set.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        set.connect(badgeView.getId(), ConstraintSet.START, binding.getRootView().getId(), ConstraintSet.START);
        set.connect(badgeView.getId(), ConstraintSet.END, binding.getRootView().getId(), ConstraintSet.END);
        set.applyTo(binding.getRootView());
    }

    private void applyConditional() {
        // A conditional of 0 shows the section outright; any other value asks host.isFieldAllowed.
        // Either way this sets the visibility of the whole section.
        if (field.getConditional() == 0) {
            section.setSectionShown(true);
        } else {
            section.setSectionShown(host.isFieldAllowed(field));
        }
    }

    private String getFieldLabel() {
        String label = field.getName();
        // Uses a translated default when the field name is null or empty.
        return TextUtils.isEmpty(label) ? TranslationManager.getTranslation(StringDecoder.decode(1689522542154272062L)) : label;
    }

    private void createInput() {
        EditText input = new EditText(binding.getRootView().getContext());
        // Fixed id 1 is how every other method finds this input inside the container.
        input.setId(1);
        // Lines and maxLines of 3 keep the box three lines tall. Longer text scrolls inside it,
        // with text anchored to the top-start corner.
        input.setLines(3);
        input.setMaxLines(3);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setVerticalScrollBarEnabled(true);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addConstrainedLayout();
        binding.container.addView(input);
        binding.container.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean isValid() {
        // With a regex, the whole text must match and empty text fails. For example, "[a-z]+"
        // rejects "abc1". Without a regex the field is valid when non-empty, and the badge and
        // error stay as they are.
        if (!TextUtils.isEmpty(field.getValidation())) {
            BadgeView badgeView = binding.getRootView().findViewById(layoutId);
            // Calls getAnswer twice, building two answer objects from the same current text.
            boolean isValid = !TextUtils.isEmpty(getAnswer().getValue()) && Pattern.matches(field.getValidation(), getAnswer().getValue());
            if (isValid) {
                badgeView.setError(StringDecoder.decode(1689522572219043134L));
            } else {
                badgeView.setError(field.getValidationMsg());
                // Combines the label from getFieldLabel with the field's validation message.
                error = StringDecoder.decode(1689522567924075838L) + getFieldLabel() + StringDecoder.decode(1689522555039173950L) + field.getValidationMsg();
            }
            return isValid;
        } else {
            return !TextUtils.isEmpty(getAnswer().getValue());
        }
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        // Returns null rather than an empty list; this field's value comes only from getAnswer.
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // A new answer is built on each call from the current text, and field.getId() needs
        // setField first.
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
        // When required, the hint becomes the placeholder or a translated default and the delete
        // icon shows. Otherwise only the icon is hidden and the hint is left alone.
        if (required) {
            EditText input = binding.container.findViewById(1);
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                input.setHint(StringDecoder.decode(1689522628053617982L) + TranslationManager.getTranslation(StringDecoder.decode(1689522619463683390L)) + StringDecoder.decode(1689522580808977726L));
            } else {
                input.setHint(field.getPlaceholder());
            }

            binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setField(GenericField field) {
        // Stored first, because applyConditional and the hint code read it.
        this.field = field;
        applyConditional();

        //Styles
        EditText input = binding.container.findViewById(1);
        AppUtils.applyTintWithAlpha(input, host.getViewColor());

        //Hint
        String hint = field.getPlaceholder();
        if (TextUtils.isEmpty(hint)) {
            // With no placeholder, a min above 0 picks one translated hint; 0 or below picks the
            // other.
            if (field.getMin() > 0) {
                hint = StringDecoder.decode(1689522799852309822L) + TranslationManager.getTranslation(StringDecoder.decode(1689522791262375230L)) + StringDecoder.decode(1689522748312702270L);
            } else {
                hint = StringDecoder.decode(1689522739722767678L) + TranslationManager.getTranslation(StringDecoder.decode(1689522731132833086L)) + StringDecoder.decode(1689522692478127422L);
            }
        }
        input.setHint(hint);

        //Listener
        binding.iconDelete.setOnClickListener(this::onClick);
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

    @Override
    public void clearAnswer() {
        // Keeps the text. It only focuses the input and asks the system service cast to
        // InputMethodManager to show the keyboard.
        EditText input = binding.container.findViewById(1);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.binding.getRootView().getContext().getSystemService(StringDecoder.decode(1689522683888192830L));
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClick(View view) {
        // A click on the delete icon asks the host to remove this field from its section.
        host.onFieldRemoved(section, this);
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
        // Non-empty text counts as filled, even if it fails the validation regex.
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
        // A new random UUID changes getFieldId and the alias of later answers; answers already
        // built keep the old one.
        this.alias = UUID.randomUUID().toString();
    }
}
