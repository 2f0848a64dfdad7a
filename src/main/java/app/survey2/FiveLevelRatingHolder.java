/*
 * Shows a rating question as five tappable image options and turns the tapped one into a single
 * answer string taken from the values array. bind fills the title and group label, resets every
 * option to full opacity and, when its flag is set, gives each option a click listener and a tag
 * index into values. A tap dims all five options, restores the tapped one, stores its string in
 * selectedValue and notifies the host. getAnswers and getNextId both read selectedValue, so they
 * yield an answer or a decision-based destination only after a tap or setAnswers. setAnswers
 * restores a saved answer by parsing it as a float score and highlighting the matching option.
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
import app.binding.QuestionFacesBinding;

public class FiveLevelRatingHolder implements QuestionCell {
    private final QuestionFacesBinding binding;
    private final SurveyHost listener;
    private Question question;
    /**
     * Null until a tap or setAnswers sets it; while null, getAnswers returns null and getNextId
     * skips the decisions.
     */
    private String selectedValue;

    /**
     * Answer strings indexed by option tag, from option1 at tag 0 to option5 at tag 4. getNextId
     * also indexes this array with the parsed decision value, so a value outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException and a non-numeric one throws NumberFormatException.
     */
    private final String[] values = new String[]{StringDecoder.decode(1689477397753023806L), StringDecoder.decode(1689477389163089214L),
            StringDecoder.decode(1689477367688252734L), StringDecoder.decode(1689477346213416254L), StringDecoder.decode(1689477324738579774L)};

    /**
     * One listener is shared by all five options; the cast of the tag to Integer relies on bind
     * having set a tag on every view it registers.
     */
    private final View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dimAll();
            highlightView((ImageView) v);
            selectedValue = values[(Integer) v.getTag()];
            // VISIBLE tells the host an answer now exists; this holder never reports a cleared
            // answer.
            listener.onAnswerChanged(question, View.VISIBLE);
        }
    };
    public FiveLevelRatingHolder(Context context, SurveyHost listener) {
        this.listener = listener;
        // Inflated with a null parent and not attached, so getView returns a detached root for the
        // caller to place.
        binding = QuestionFacesBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(1689477316148645182L)), null, false);
    }

    /**
     * Alpha 125 is about half of the full 255, so the single option highlighted afterwards stands
     * out.
     */
    private void dimAll() {
        dimView(binding.option1);
        dimView(binding.option2);
        dimView(binding.option3);
        dimView(binding.option4);
        dimView(binding.option5);
    }

    /**
     * Clears any dimming left by an earlier tap or setAnswers, so each bind starts with all
     * options at full opacity.
     */
    private void restoreAll() {
        highlightView(binding.option1);
        highlightView(binding.option2);
        highlightView(binding.option3);
        highlightView(binding.option4);
        highlightView(binding.option5);
    }

    /**
     * The exact float comparisons hold because 0, 0.25, 0.5, 0.75 and 1 are exactly representable.
     * A score such as 0.3 matches no branch and leaves every option dimmed.
     */
    private void selectByScore(float score) {
        dimAll();

        if (score == 0) {
            highlightView(binding.option1);
        } else
        if (score == 0.25F) {
            highlightView(binding.option2);
        } else
        if (score == 0.5F) {
            highlightView(binding.option3);
        } else
        if (score == 0.75F) {
            highlightView(binding.option4);
        } else
        if (score == 1F) {
            highlightView(binding.option5);
        }
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean multiSelect) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        // Reports false for every question of this type.
        listener.setHasImages(false);

        // The group colour must be a string that Color.parseColor accepts, or it throws
        // IllegalArgumentException. The label text is set to white or black by
        // AppUtils.isDarkColor so it contrasts with the tinted background.
        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (AppUtils.isDarkColor(color)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }
            // SRC_ATOP paints the group colour only over the drawable's existing pixels, so the
            // background keeps its shape.
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Without a group colour the background stays untinted and only the text takes the
            // app's primary colour.
            binding.questionGroup.setTextColor(AppUtils.colorPrimary);
        }

        restoreAll();
        // When the flag is false no listener or tag is set, so the options ignore taps and
        // selectedValue changes only through setAnswers.
        if (multiSelect) {
            binding.option1.setOnClickListener(optionClickListener);
            binding.option1.setTag(0);
            binding.option2.setOnClickListener(optionClickListener);
            binding.option2.setTag(1);
            binding.option3.setOnClickListener(optionClickListener);
            binding.option3.setTag(2);
            binding.option4.setOnClickListener(optionClickListener);
            binding.option4.setTag(3);
            binding.option5.setOnClickListener(optionClickListener);
            binding.option5.setTag(4);
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Returns null rather than an empty list when nothing is selected; otherwise one Answer
        // carrying the question id and the chosen string.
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
        // A fixed message, the same whatever the current selection.
        return StringDecoder.decode(1689477234544266558L);
    }

    @Override
    public String getNextId() {
        // Destination returned when there is no selection or no decision matches.
        String next = StringDecoder.decode(1689477247429168446L);
        if (selectedValue != null) {
            for (Decision decision : question.getDecisions()) {
                // Operator 3 matches any answer; a decision value is parsed as an index into
                // values, and the first match wins.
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
        // Assumes the list has at least one entry, since get(0) on an empty list throws. The value
        // must also parse as a float; for example, a stored 0.75 highlights option4.
        selectedValue = answers.get(0).getValue();
        selectByScore(Float.parseFloat(answers.get(0).getValue()));
    }

    private void dimView(ImageView view) {
        view.getDrawable().setAlpha(125);
    }

    private void highlightView(ImageView view) {
        view.getDrawable().setAlpha(255);
    }
}
