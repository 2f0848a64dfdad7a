/*
 * Provides one editable row of a poll form: a numbered title, a text input, a clear button and a
 * check icon that marks the correct answer. The constructor inflates the layout into the view and
 * wires the listeners, and each text change calls the shared PollChecker's validate and shows the
 * clear button only while the input is non-empty. Tapping the check icon marks this row checked,
 * then passes the row itself to the caller's click listener. getOption builds a PollOptions from
 * the current text, the checked state and the row's place in its parent.
 */
package app.poll.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.PollOptionViewBinding;
import app.poll.PollChecker;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class PollOptionEditView extends LinearLayout {

    /**
     * One-based number shown in the title; getOption ignores it and recomputes the number from the
     * parent.
     */
    private int position;
    OptionViews views;
    PollChecker changeListener;
    private View.OnClickListener clickListener;
    /**
     * Whether this row is marked as the correct answer; only setChecked writes it, and getOption
     * sends it as 1 or 0.
     */
    private boolean checked = false;

    /**
     * A null clickListener hides the check icon, so the row cannot be marked; changeListener is
     * called on every text change.
     */
    public PollOptionEditView(Context context, int position, PollChecker changeListener, View.OnClickListener clickListener) {
        super(context);
        this.position = position;
        this.changeListener = changeListener;
        this.clickListener = clickListener;
        initViews();
    }

    private void initViews() {
        PollOptionViewBinding binding = PollOptionViewBinding
                .inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689473944599317822L)), this, true);
        views = new OptionViews(binding);
        // Tints the clear button's background with the primary color, drawn over the existing
        // drawable with SRC_ATOP.
        views.clearButton.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        views.clearButton.setOnClickListener(view -> onClearTapped(view));
        views.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Revalidates on every keystroke, before the clear button's visibility is updated,
                // so the checker sees each edit.
                changeListener.validate();
                if (s.length() != 0) {
                    views.clearButton.setVisibility(VISIBLE);
                } else {
                    views.clearButton.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AppUtils.applyDefaultTint(views.input);

        if (clickListener == null) {
            views.checkIcon.setVisibility(View.GONE);
        } else {
            views.checkIcon.setVisibility(VISIBLE);
            views.checkIcon.setOnClickListener(view -> onCheckTapped(view));

        }

        setTitle(position);
    }

    public void reset() {
        // Emptying the input fires the text watcher, which hides the clear button and validates
        // again; the translated placeholder hint is then restored.
        views.input.setText(StringDecoder.decode(1689473875879841086L));
        views.input.setHint(StringDecoder.decode(1689473871584873790L).concat(TranslationManager.getTranslation(StringDecoder.decode(1689473862994939198L))).concat(StringDecoder.decode(1689473820045266238L)));
    }

    public PollOptions getOption() {
        PollOptions option = null;
        // Rows with empty text yield null, so callers must skip them.
        if (!TextUtils.isEmpty(views.input.getText().toString())) {
            // Numbers the option by its current index among the parent's children plus one, so the
            // third child gets id "3"; the view must be attached to a ViewGroup at this point.
            int position = ((ViewGroup) getParent()).indexOfChild(this) + 1;
            option = new PollOptions(String.valueOf(position), views.input.getText().toString(), checked ? 1 : 0);
        }
        return option;
    }

    /**
     * Stores the flag and swaps the icon between its enabled and disabled drawables; other rows
     * are not unchecked here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            views.checkIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.wow_icon_minicheck_enabled, null)
            );
        } else {
            views.checkIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.wow_icon_minicheck_disabled, null)
            );
        }
    }

    public void setOption(PollOptions option) {
        // A null option leaves the row untouched. Empty text only sets the placeholder hint and
        // keeps the current input; otherwise the text fills the input, which also fires
        // validation.
        if (option != null) {
            if (TextUtils.isEmpty(option.getText())) {
                views.input.setHint(StringDecoder.decode(1689473772800625982L).concat(
                        TranslationManager.getTranslation(StringDecoder.decode(1689473764210691390L))).concat(StringDecoder.decode(1689473721261018430L)));
            } else {
                views.input.setText(option.getText());
            }
            setChecked(option.isCorrect());
        }
    }

    private void onClearTapped(View v) {
        reset();
    }

    private void onCheckTapped(View v) {
        selectOption();
    }

    /**
     * Checks this row before notifying, so the listener already sees it checked; the icon only
     * gets this handler when clickListener is non-null.
     */
    private void selectOption() {
        setChecked(true);
        clickListener.onClick(this);
    }

    public EditText getEditText() {
        return views.input;
    }

    public String getText() {
        return views.input.getText().toString();
    }

    public void focusInput() {
        requestFocus();
    }

    /**
     * Shows the button whatever the input holds; the next text change resets it from the text
     * length.
     */
    public void showClearButton() {
        views.clearButton.setVisibility(VISIBLE);
    }

    /**
     * Holds the four child views taken from the inflated binding so the row reaches them through
     * one field.
     */
    public static class OptionViews {

        private final TextView titleView;
        private final EditText input;
        private final ImageView checkIcon;
        private final Button clearButton;

        public OptionViews(PollOptionViewBinding binding) {
            this.titleView = binding.optionTitle;
            this.input = binding.optionMsg;
            this.clearButton = binding.buttonDelete;
            this.checkIcon = binding.ivCheck;
        }
    }

    /**
     * Builds the translated label, then a decoded suffix, then the number, so position 2 ends the
     * title with "2".
     */
    public void setTitle(int position) {
        views.titleView.setText(TranslationManager
                .getTranslation(StringDecoder.decode(1689473811455331646L)).concat(StringDecoder.decode(1689473781390560574L)) + position);
    }
}
