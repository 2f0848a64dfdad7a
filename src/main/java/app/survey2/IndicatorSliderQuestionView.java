/*
 * Presents a numeric-scale question as a slider whose range comes from the question's left and
 * right labels, and turns the position the user drags to into an answer and a branching target.
 * bind must run before the other methods, since it stores the question and builds the slider that
 * setAnswers and getNextId use. Each seek stores the progress as text in enteredValue and notifies
 * the host, and getAnswers, getNextId and setAnswers all read or write that one field. When the
 * view is disabled, touches on the slider are consumed so its position cannot change.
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

import app.binding.QuestionNumericScaleBinding;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

public class IndicatorSliderQuestionView implements QuestionCell
{

	private final Context context;
	private final SurveyHost listener;
	private final QuestionNumericScaleBinding binding;
	private IndicatorSeekBar indicator;
	private Question question;
	/**
	 * Progress as text; stays null until the user seeks or setAnswers runs, and null means no
	 * answer and no branching.
	 */
	private String enteredValue;

	public IndicatorSliderQuestionView(Context context, SurveyHost listener) {
		this.context = context;
		this.listener = listener;
		LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(decode(1689476860882111806L));
		binding = QuestionNumericScaleBinding.inflate(layoutInflater, null, false);

	}

	/**
	 * Turns a label into a bound: null or empty gives 0, and a non-numeric label throws
	 * NumberFormatException from Float.parseFloat.
	 */
	private float parseFloatOrZero(String value) {
		if (!TextUtils.isEmpty(value)) {
			return Float.parseFloat(value);
		}
		return 0.0F;
	}

	@Override
	public void bind(Question question, SurveyGroup group, boolean enabled) {
		this.question = question;

		binding.questionTitle.setText(question.getQuestion());
		binding.questionGroup.setText(group.getTitle());

		// Slider questions carry no option images, so the host is told there are none.
		listener.setHasImages(false);

		// A group colour tints the group badge and picks white or black text for contrast; without
		// one, the text takes the primary colour.
		if (!TextUtils.isEmpty(group.getColor())) {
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


		binding.type2Left.setText(question.getLeft());
		binding.type2Right.setText(question.getRight());

		// The minimum comes from the left label and the maximum from the right, the same as the
		// order the labels are shown in.
		float min = parseFloatOrZero(question.getLeft());
		float max = parseFloatOrZero(question.getRight());

		// A new slider is built on every bind and attached into the placeholder; for example,
		// labels "1" and "10" give a range from 1 to 10.
		indicator = IndicatorSeekBar.with(context)
				.min(min)
				.max(max)
				.thumbColor(AppUtils.colorPrimary)
				.trackProgressColor(AppUtils.colorPrimary)
				.indicatorColor(AppUtils.colorPrimary)
				.build();

		binding.seekBarIndicator.attachTo(indicator);

		if (enabled) {
			indicator.setOnSeekChangeListener(new OnSeekChangeListener() {
				@Override
				public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

				}

				@Override
				public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

				}

				@Override
				public void onSeeking(SeekParams indicatorSeekParams) {
					// Each move overwrites the value, so only the last position is kept, and the
					// host gets VISIBLE on every change.
					enteredValue = String.valueOf(indicatorSeekParams.progress);
					listener.onAnswerChanged(question, View.VISIBLE);
				}
			});
		} else {
			// Every touch event is consumed, so a disabled slider never moves; each event also
			// calls performClick on the view.
			indicator.setOnTouchListener((v, event) -> consumeTouch(v, event));
		}
	}

	private static boolean consumeTouch(View v, MotionEvent event) {
		v.performClick();
		return true;
	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public ArrayList<Answer> getAnswers() {
		// Returns null rather than an empty list when nothing has been chosen.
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
		// Default destination, kept when there is no value or no decision matches.
		String nextId = decode(1689476792162635070L);
		if (enteredValue != null) {
			// operators: 0 equal, 1 greater, 2 less, 3 fallback
			for (Decision decision : question.getDecisions()) {
				// Decisions are checked in list order and the first match wins; for example, value
				// "7" with decisions [greater 5, equal 7] takes the greater-than target. Both
				// sides are parsed as integers, so a non-integer string throws
				// NumberFormatException.
				if ((decision.getOperator() == 0)
						&& (Integer.valueOf(enteredValue).equals(Integer.valueOf(decision
                        .getValue())))) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 1)
						&& (Integer.parseInt(enteredValue) > Integer.parseInt(decision.getValue()))) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 2)
						&& (Integer.parseInt(enteredValue) < Integer.parseInt(decision.getValue()))) {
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
		// Expects at least one answer; the first answer's value restores both the stored text and
		// the slider, and the int cast drops any fraction, so "6.8" sets progress 6. Must follow
		// bind, which creates indicator.
		enteredValue = answers.get(0).getValue();
		float progress = Float.parseFloat(answers.get(0).getValue());
		indicator.setProgress((int) progress);
	}

	@Override
	public String getValidationError() {
		// Returns the same decoded message whatever the value is; no range check is done for this
		// type.
		return decode(1689476779277733182L);
	}

}
