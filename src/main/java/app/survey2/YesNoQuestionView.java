/*
 * A yes/no question cell built from an inflated binding with two mutually exclusive buttons. bind
 * fills the titles and group colour, clears any choice, and either wires the shared change
 * listener or blocks touches. The change listener keeps at most one button checked, stores the
 * decoded value for the choice in selectedValue and reports visibility to the SurveyHost.
 * getAnswers, setAnswers and getNextId all read or write that same selectedValue.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.QuestionYesNoBinding;
import strings.StringDecoder;

public class YesNoQuestionView implements QuestionCell {
    private final SurveyHost presenter;
    private final QuestionYesNoBinding binding;
    private String selectedValue;
    private Question question;

    public YesNoQuestionView(Context context, SurveyHost presenter) {
        this.presenter = presenter;

        // The layout inflater is fetched as a system service under a decoded service name.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689479029840596286L));
        this.binding = QuestionYesNoBinding.inflate(inflater, null, false);
    }

    /**
     * setChecked inside this listener fires it again for the other button. Example: with No
     * checked, checking Yes unchecks No, whose nested call stores No's value and reports VISIBLE;
     * the outer call then stores Yes's value, so the later assignment is the one kept.
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.optionNo:
                    if (isChecked) {
                        binding.optionYes.setChecked(false);
                        binding.optionNo.setChecked(true);
                    }
                    selectedValue = StringDecoder.decode(1689476774982765886L);
                    break;
                case R.id.optionYes:
                    if (isChecked) {
                        binding.optionYes.setChecked(true);
                        binding.optionNo.setChecked(false);
                    }
                    selectedValue = StringDecoder.decode(1689476766392831294L);
                    break;
            }

            // With both unchecked, INVISIBLE is reported. Otherwise VISIBLE is reported.
            if (!binding.optionYes.isChecked() && !binding.optionNo.isChecked()) {
                presenter.onAnswerChanged(question, View.INVISIBLE);
                // After both are unchecked, selectedValue holds a third decoded value instead of
                // null.
                selectedValue = StringDecoder.decode(1689476757802896702L);
            } else {
                presenter.onAnswerChanged(question, View.VISIBLE);
            }
        }
    };


    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getValidationError() {
        // One fixed decoded message is returned whatever the state.
        return StringDecoder.decode(1689478948236217662L);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean editable) {
        this.question = question;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        presenter.setHasImages(false);

        if (!TextUtils.isEmpty(group.getColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; text
            // is white on dark group colours and black on light ones.
            int groupColor = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(groupColor)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }
            binding.questionGroup.getBackground().setColorFilter(groupColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Without a group colour the background is left untinted and the text takes the
            // primary colour.
            binding.questionGroup.setTextColor(AppUtils.colorPrimary);
        }

        binding.labelNegative.setText(question.getLeft());
        binding.labelPositive.setText(question.getRight());

        binding.optionNo.setChecked(false);
        binding.optionYes.setChecked(false);
        // Cleared after the resets so getAnswers returns null until the user chooses or setAnswers
        // runs.
        selectedValue = null;

        if (editable) {
            binding.optionNo.setOnTouchListener(null);
            binding.optionYes.setOnTouchListener(null);
            binding.optionNo.setOnCheckedChangeListener(changeListener);
            binding.optionYes.setOnCheckedChangeListener(changeListener);
        } else {
            // These listeners return true and so consume every touch, which keeps the buttons from
            // toggling in read-only mode.
            binding.optionNo.setOnTouchListener(((v, event) -> consumeTouchNo(v, event)));
            binding.optionYes.setOnTouchListener(((v, event) -> consumeTouchYes(v, event)));
        }
    }

    private static boolean consumeTouchNo(View v, MotionEvent event) {
        return true;
    }

    private static boolean consumeTouchYes(View v, MotionEvent event) {
        return true;
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // With no selection null is returned, not an empty list; otherwise a single answer
        // carrying the question id.
        if (selectedValue != null) {
            ArrayList<Answer> answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);
            answers.add(answer);

            return answers;
        }
        return null;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read: an empty list throws IndexOutOfBoundsException and a
        // non-numeric value throws NumberFormatException. A value of 0, such as "0" or "0.0",
        // checks No; any other number checks Yes. If the change listener is attached, these
        // setChecked calls fire it and it overwrites selectedValue with the matching decoded
        // value.
        selectedValue = answers.get(0).getValue();
        if (Float.parseFloat(answers.get(0).getValue()) == 0) {
            binding.optionNo.setChecked(true);
            binding.optionYes.setChecked(false);
        } else {
            binding.optionNo.setChecked(false);
            binding.optionYes.setChecked(true);
        }
    }

    @Override
    public String getNextId() {
        String nextId = StringDecoder.decode(1689478961121119550L);
        // The first matching decision wins. Operator 3 matches any value. With no selection, the
        // decoded default id is kept.
        if (selectedValue != null)
            for (Decision d : question.getDecisions()) {
                if (d.getOperator() == 3 || (selectedValue.equals(d.getValue()))) {
                    nextId = d.getDestinationId();
                    break;
                }
            }
        return nextId;
    }
}
