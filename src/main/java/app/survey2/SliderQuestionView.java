/*
 * Presents a question as a fixed 0 to 100 slider between two text labels and stores the position
 * as a fraction. bind clears any earlier value and labels the ends. When enabled, bind records
 * each progress change as progress divided by 100; when disabled, touches are swallowed. getNextId
 * scales the stored fraction back to whole hundredths to compare with decision values, and
 * setAnswers maps a stored fraction back onto the slider.
 */
package app.survey2;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.binding.QuestionRangeBinding;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class SliderQuestionView implements QuestionCell {

	private final SurveyHost listener;
	private final QuestionRangeBinding binding;
	private Question question;
	private String enteredValue;

	public SliderQuestionView(Context context, SurveyHost listener) {
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(decode(1689479996208237886L));
		binding = QuestionRangeBinding.inflate(layoutInflater, null, false);

		// The track and thumb are tinted with the primary colour once, at construction.
		binding.seekBar.getProgressDrawable().setColorFilter(AppUtils.colorPrimary,
				PorterDuff.Mode.SRC_ATOP);
		binding.seekBar.getThumb().setColorFilter(AppUtils.colorPrimary,
				PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public void bind(Question question, SurveyGroup group, boolean enabled) {
		this.question = question;
		// Cleared so that a rebind starts with no answer until the slider moves or setAnswers
		// runs.
		enteredValue = null;

		binding.questionTitle.setText(question.getQuestion());
		binding.questionGroup.setText(group.getTitle());
		listener.setHasImages(false);

		if (!android.text.TextUtils.isEmpty(group.getColor())) {
			int background = Color.parseColor(group.getColor());
			if (AppUtils.isDarkColor(background)) {
				binding.questionGroup.setTextColor(Color.WHITE);
			} else {
				binding.questionGroup.setTextColor(Color.BLACK);
			}
			binding.questionGroup.getBackground().setColorFilter(background, PorterDuff.Mode.SRC_ATOP);
		} else {
			binding.questionGroup.setTextColor(AppUtils.colorPrimary);
		}

		// The range is always 0 to 100; the labels set below are display text only and do not set
		// the bounds.
		binding.seekBar.setMax(100);

		binding.type2Left.setText(question.getLeft());
		binding.type2Right.setText(question.getRight());

		if (enabled) {
			// Removes any touch blocker left by an earlier disabled bind.
			binding.seekBar.setOnTouchListener(null);
			binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
					// stored as a fraction of the 0-100 range
					float value = (float) i / 100;
					// For example, progress 37 gives 0.37f, which is stored in its String form.
					enteredValue = String.valueOf(value);
					listener.onAnswerChanged(question, View.VISIBLE);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});
		} else {
			binding.seekBar.setOnTouchListener((v, event) -> consumeTouch(v, event));
		}
	}

	/**
	 * Returning true consumes the event, so the seek bar never receives it and cannot be moved.
	 */
	private static boolean consumeTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public ArrayList<Answer> getAnswers() {
		ArrayList<Answer> answers = null;
		if (enteredValue != null) {
			answers = new ArrayList<Answer>();
			Answer answer = new Answer();
			answer.setId(question.getId());
			answer.setValue(enteredValue);
			answers.add(answer);
		}
		return answers;
	}

	@Override
	public String getNextId() {
		String nextId = decode(1689479927488761150L);
		if (enteredValue != null) {
			// decision values are compared against the progress in hundredths
			for (Decision decision : question.getDecisions()) {
				// Math.round absorbs floating-point error: "0.37" times 100 may not be exactly 37,
				// but it rounds to 37 before the comparison. The first matching decision in list
				// order wins, so a fallback applies only if it is reached first.
				if ((decision.getOperator() == 0)
						&& ((int) Math.round(Double.parseDouble(enteredValue) * 100) == Integer
                        .parseInt(decision.getValue()))) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 1)
						&& ((int) Math.round(Double.parseDouble(enteredValue) * 100) > Integer
                        .parseInt(decision.getValue()))) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 2)
						&& ((int) Math.round(Double.parseDouble(enteredValue) * 100) < Integer
                        .parseInt(decision.getValue()))) {
					nextId = decision.getDestinationId();
					break;
				}
				if (decision.getOperator() == 3) {
					nextId = decision.getDestinationId();
					break;
				}
			}
		}
		return nextId;
	}

	@Override
	public void setAnswers(ArrayList<Answer> answers) {
		// Expects a non-empty list; uses the first answer's value.
		enteredValue = answers.get(0).getValue();
		float prg = Float.parseFloat(answers.get(0).getValue());
		// For example, "0.5" restores progress 50. When enabled, a changed progress also fires the
		// listener, which rewrites enteredValue from the new position.
		binding.seekBar.setProgress((int) (prg * 100));
	}

	@Override
	public String getValidationError() {
		// Returns the same decoded message whatever the position is.
		return decode(1689479914603859262L);
	}
}
