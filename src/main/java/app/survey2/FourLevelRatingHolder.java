/*
 * Shows a rating question as four tappable image options that share a five-entry values array. The
 * options carry tags 0, 1, 3 and 4, so a tap never chooses index 2. bind sets the title and group
 * label, resets opacity and, when its flag is set, wires the options. A tap dims every option,
 * restores the tapped one, stores its string in selectedValue and notifies the host. getAnswers
 * and getNextId read that field, and setAnswers restores a saved answer by matching its float
 * score to one of the four options.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;
import app.binding.QuestionFacesBinding2;

public class FourLevelRatingHolder implements QuestionCell {
    private final QuestionFacesBinding2 binding;
    private final SurveyHost listener;
    private Question question;
    /**
     * Null until a tap or setAnswers; while null, getAnswers returns null and getNextId returns
     * its default.
     */
    private String selectedValue;

    /**
     * Five entries for four options; each option's tag picks its entry, and getNextId indexes the
     * array with parsed decision values from 0 to 4.
     */
    private final String[] values = new String[]{StringDecoder.decode(1689478467199880510L), StringDecoder.decode(1689478458609945918L),
            StringDecoder.decode(1689478437135109438L), StringDecoder.decode(1689478415660272958L), StringDecoder.decode(1689478394185436478L)};

    /**
     * Casts the tag set in bind to Integer and uses it as an index into values, then reports
     * VISIBLE because a tap always leaves one option chosen.
     */
    private final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dimAll();
            highlightView((ImageView) v);
            selectedValue = values[(Integer) v.getTag()];
            listener.onAnswerChanged(question, View.VISIBLE);
        }
    };
    public FourLevelRatingHolder(Context context, SurveyHost listener) {
        this.listener = listener;
        // Inflated with a null parent and not attached; getView hands out the root.
        binding = QuestionFacesBinding2.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(1689478385595501886L)), null, false);
    }

    /**
     * Alpha 125 dims the options so that the one highlighted afterwards at 255 stands out.
     */
    private void dimAll() {
        dimView(binding.option1);
        dimView(binding.option2);
        dimView(binding.option3);
        dimView(binding.option4);
    }

    private void restoreAll() {
        highlightView(binding.option1);
        highlightView(binding.option2);
        highlightView(binding.option3);
        highlightView(binding.option4);
    }

    /**
     * There is no branch for 0.5, so a score of 0.5, or any value other than 0, 0.25, 0.75 or 1,
     * leaves all four options dimmed.
     */
    private void selectByScore(float score) {
        dimAll();

        if (score == 0) {
            highlightView(binding.option1);
        } else
        if (score == 0.25F) {
            highlightView(binding.option2);
        } else
        if (score == 0.75F) {
            highlightView(binding.option3);
        } else
        if (score == 1F) {
            highlightView(binding.option4);
        }
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean multiSelect) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        // Always reports false for this question type.
        listener.setHasImages(false);

        // Color.parseColor throws IllegalArgumentException on a malformed group colour. The dark
        // test picks white or black text so it contrasts with the tinted background.
        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.questionGroup.setTextColor(AppUtils.colorPrimary);
        }

        // Removes dimming from any earlier selection before the options are wired again.
        restoreAll();
        if (multiSelect) {
            // tags index into the five-entry values array; the middle value is skipped
            binding.option1.setOnClickListener(optionClickListener);
            binding.option1.setTag(0);
            binding.option2.setOnClickListener(optionClickListener);
            binding.option2.setTag(1);
            binding.option3.setOnClickListener(optionClickListener);
            binding.option3.setTag(3);
            binding.option4.setOnClickListener(optionClickListener);
            binding.option4.setTag(4);
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Null when nothing is selected, otherwise a single Answer with the question id and the
        // chosen string.
        ArrayList<Answer> answers = null;

        if (selectedValue != null) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getValidationError() {
        // A fixed message that does not depend on the selection.
        return StringDecoder.decode(1689478303991123262L);
    }

    @Override
    public String getNextId() {
        // Returned when nothing is selected or no decision matches.
        String next = StringDecoder.decode(1689478316876025150L);
        if (selectedValue != null) {
            for (Decision decision : question.getDecisions()) {
                // A decision value of 2 compares against the middle entry of values, which no tap
                // in this holder produces, so only setAnswers could make it match.
                if (decision.getOperator() == 3
                    || selectedValue.equals(values[Integer.parseInt(decision.getValue())])) {
                    next = decision.getDestinationId();
                    break;
                }
            }
        }

        return next;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Assumes at least one saved answer. The stored value must parse as a float, otherwise
        // Float.parseFloat throws NumberFormatException.
        selectedValue = answers.get(0).getValue();
        selectByScore(Float.parseFloat(answers.get(0).getValue()));
    }

    private void dimView(ImageView view) {
        // Alpha 125 on the option's drawable marks it as not chosen.
        view.getDrawable().setAlpha(125);
    }

    private void highlightView(ImageView view) {
        // Full alpha 255 marks the option as chosen, or as neutral after restoreAll.
        view.getDrawable().setAlpha(255);
    }
}
