/*
 * Shows a free-entry numeric question, with decimals optionally allowed, and a hint line built
 * from the question's lower and upper limits. bind stores the question and sets which characters
 * the input field accepts. When enabled, bind also attaches a watcher that copies each edit into
 * enteredText and notifies the host. getAnswers, getNextId and getValidationError all read that
 * text: the answer carries it as free text, branching compares it with decision values, and
 * validation checks it against the left and right limits. setAnswers writes a stored answer back
 * into the field.
 */
package app.survey2;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.QuestionNumericBinding;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class NumberQuestionView implements QuestionCell {

	private final SurveyHost listener;
	private final QuestionNumericBinding binding;
	private Question question;
	/**
	 * Fixed at construction; selects the decimal key set both in bind and in the watcher.
	 */
	private final boolean decimalAllowed;

	private final CharSequence decimalSeparator = decode(1689479824409546046L);
	/**
	 * Characters allowed for decimal input: the decoded digit set plus the separator.
	 */
	private final String decimalDigits = decode(1689479815819611454L) + decimalSeparator;
	private final String digits = decode(1689479768574971198L);
	private String enteredText;

	public NumberQuestionView(Context context, SurveyHost listener, boolean decimalAllowed) {
		this.listener = listener;
		this.decimalAllowed = decimalAllowed;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(decode(1689479721330330942L));
		binding = QuestionNumericBinding.inflate(layoutInflater, null, false);
		AppUtils.applyDefaultTint(binding.answer);
	}

	/**
	 * Appends a translated lower-limit clause when left is set, an upper-limit clause when right
	 * is set, and in every case a final translated text; reads the question, so it must run after
	 * the question is stored.
	 */
	private void buildRangeText() {
		StringBuilder stringBuilder = new StringBuilder();

		if (!android.text.TextUtils.isEmpty(question.getLeft())) {
			stringBuilder.append(TranslationManager.getTranslation(decode(1689479605366213950L)))
					.append(decode(1689479571006475582L))
					.append(question.getLeft())
					.append(decode(1689479558121573694L));
		}

		if (!android.text.TextUtils.isEmpty(question.getRight())) {
			stringBuilder.append(TranslationManager.getTranslation(decode(1689479549531639102L)))
					.append(decode(1689479532351769918L))
					.append(question.getRight())
					.append(decode(1689479519466868030L));
		}

		stringBuilder.append(TranslationManager.getTranslation(decode(1689479510876933438L)));

		binding.info.setText(stringBuilder);
	}

	@Override
	public void bind(Question question, SurveyGroup group, boolean enabled) {
		this.question = question;

		binding.questionTitle.setText(question.getQuestion());
		binding.questionGroup.setText(group.getTitle());
		// Decimal mode adds the decimal flag and the separator to the accepted keys, while integer
		// mode uses a separate decoded key set.
		if (decimalAllowed) {
			binding.answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			binding.answer.setKeyListener(DigitsKeyListener.getInstance(decimalDigits));
		} else {
			binding.answer.setInputType(InputType.TYPE_CLASS_NUMBER);
			binding.answer.setKeyListener(DigitsKeyListener.getInstance(decode(1689479652610854206L)));
		}
		// Runs after this.question is assigned, because it reads the limits from it.
		buildRangeText();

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

		if (enabled) {
			// Apart from setAnswers, this watcher is the only place enteredText is written.
			binding.answer.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					enteredText = editable.toString();

					// Clearing the field reports INVISIBLE; any other text reports VISIBLE.
					if (TextUtils.isEmpty(enteredText)) {
						// Empty text reports INVISIBLE and anything else VISIBLE, so clearing the
						// field is signalled apart from an entered value.
						listener.onAnswerChanged(question, View.INVISIBLE);
					} else {
						listener.onAnswerChanged(question, View.VISIBLE);
					}

					// After each edit the accepted keys are reset: the decimal set applies only in
					// decimal mode while the text has no separator yet, and a decoded key set
					// applies otherwise.
					String dataSource = decode(1689477036975770942L);

					if (!editable.toString().contains(decimalSeparator) && decimalAllowed) {
						dataSource = decimalDigits;
					}
					binding.answer.setKeyListener(DigitsKeyListener.getInstance(dataSource));

				}
			});
			binding.answer.setEnabled(true);
		} else {
			binding.answer.setEnabled(false);
		}

	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public ArrayList<Answer> getAnswers() {
		ArrayList<Answer> ret = null;
		// Returns null when the field is empty or untouched; the number goes in freeText, while
		// value gets a fixed decoded string.
		if (!TextUtils.isEmpty(enteredText)) {
			ret = new ArrayList<>();

			Answer answer = new Answer();
			answer.setId(question.getId());
			answer.setValue(decode(1689479382027914558L));
			answer.setFreeText(enteredText);

			ret.add(answer);
		}
		return ret;
	}

	@Override
	public String getNextId() {
		String nextId = decode(1689479373437979966L);
		// Decisions are checked in list order and the first match wins. Equality is a string
		// comparison, so "5" and "5.0" differ, while greater and less parse both sides as doubles.
		if (enteredText != null) {
			// operators: 0 equal, 1 greater, 2 less, 3 fallback
			for (Decision decision : question.getDecisions()) {
				if ((decision.getOperator() == 0)
						&& (enteredText.equals(decision.getValue()))) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 1)
						&& AppUtils.parseDoubleSafe(enteredText) >  AppUtils.parseDoubleSafe(decision.getValue())) {
					nextId = decision.getDestinationId();
					break;
				}
				if ((decision.getOperator() == 2)
						&& AppUtils.parseDoubleSafe(enteredText) <  AppUtils.parseDoubleSafe(decision.getValue())) {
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
		// Expects a non-empty list. When a watcher is attached, setText also fires it, which
		// rewrites enteredText and notifies the host.
		enteredText = answers.get(0).getFreeText();
		binding.answer.setText(enteredText);
	}

	@Override
	public String getValidationError() {
		StringBuilder stringBuilder = new StringBuilder();
		String message;
		double value;
		String editTextValue = enteredText;

		// Limits are checked only for required questions or non-empty input, so an empty optional
		// answer passes with an empty string.
		if (question.getRequired() == 1 || !TextUtils.isEmpty(editTextValue)) {
			try {
				if (!android.text.TextUtils.isEmpty(question.getLeft())) {
					value =  AppUtils.parseDoubleSafe(question.getLeft());

					// For example, with left "10" and input "7", 7 is less than 10, so the
					// translated lower-limit message is appended; any upper-limit message follows
					// it, and an empty result means the value is valid.
					if (AppUtils.parseDoubleSafe(editTextValue) < value) {
						message = TranslationManager.getTranslation(decode(1689479360553078078L)) + decode(1689479231704059198L);
						stringBuilder.append(message);
					}
				}
				if (!android.text.TextUtils.isEmpty(question.getRight())) {
					value = AppUtils.parseDoubleSafe(question.getRight());

					if (AppUtils.parseDoubleSafe(editTextValue) > value) {
						message = TranslationManager.getTranslation(decode(1689479223114124606L)) + decode(1689479098560073022L);
						stringBuilder.append(message);
					}
				}
			} catch (Exception e) {
				// something failed and we should not throw the error
			}
		}
		return stringBuilder.toString();
	}



}
