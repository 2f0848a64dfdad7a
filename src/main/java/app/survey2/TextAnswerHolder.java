/*
 * Shows a free-text question in an editable field and reports the typed text as one Answer whose
 * free-text part carries it. The question's left and right fields serve as minimum and maximum
 * lengths. updateCounter shows how many characters are missing, in excess or typed, and
 * getValidationError builds a translated message when the length falls outside them. bind's flag
 * decides whether the field is editable and whether a TextWatcher keeps text, the host's answer
 * state and the counter in step. getNextId ignores the text and follows the last decision with
 * operator 3.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;
import app.util.TranslationManager;
import app.binding.FreeAnswerQuestionBinding;

public class TextAnswerHolder implements QuestionCell {
    private final FreeAnswerQuestionBinding binding;
    private final SurveyHost listener;
    private Question question;
    /**
     * Mirrors the field's content; it is set by the watcher and by setAnswers, and stays null
     * until either runs.
     */
    private String text;

    public TextAnswerHolder(Context context, SurveyHost listener) {
        this.listener = listener;
        binding = FreeAnswerQuestionBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(1689478943941250366L)), null, false);
        AppUtils.applyDefaultTint(binding.answer);
    }

    /**
     * Needs question to be set by bind. A non-empty left or right must parse as an integer or it
     * throws NumberFormatException. For example, with left 10 and 4 characters typed the counter
     * shows 6 on the finished colour, and with right 20 and 25 characters typed it shows 5.
     */
    private void updateCounter() {
        String prefix = StringDecoder.decode(1689478523034455358L);

        boolean hasLeft = !TextUtils.isEmpty(question.getLeft());
        boolean hasRight = !TextUtils.isEmpty(question.getRight());
        String counterText;
        int counterColor;
        String left = question.getLeft();
        // An empty field shows the minimum as a target when there is one, otherwise a neutral
        // counter.
        if (TextUtils.isEmpty(text)) {
            if (hasLeft) {
                counterText = StringDecoder.decode(1689478518739488062L) + question.getLeft();
                counterColor = binding.getRoot().getResources().getColor(R.color.survey_finished);
            } else {
                counterText = StringDecoder.decode(1689478510149553470L);
                counterColor = binding.getRoot().getResources().getColor(R.color.layout_background);
            }
        } else {
            // The minimum is checked first, so text below it is flagged even when a maximum also
            // exists.
            if (hasLeft
            && text.length() < Integer.parseInt(left)) {
                counterText = StringDecoder.decode(1689478501559618878L) + (Integer.parseInt(left) - text.length());
                counterColor = binding.getRoot().getResources().getColor(R.color.survey_finished);
            } else
            if (hasRight
            && text.length() > Integer.parseInt(question.getRight())) {
                counterText = StringDecoder.decode(1689478492969684286L) + (text.length() - Integer.parseInt(question.getRight()));
                counterColor = binding.getRoot().getResources().getColor(R.color.survey_finished);
            } else {
                counterText = prefix + text.length();
                counterColor = binding.getRoot().getResources().getColor(R.color.layout_background);
            }
        }

        binding.sizeText.setText(counterText);
        // The counter background is tinted with the chosen colour, which marks a length that is
        // out of range.
        binding.sizeText.getBackground().setColorFilter(counterColor, PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void bind(final Question question, SurveyGroup group, boolean multiselect) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        listener.setHasImages(false);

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

        // When the flag is false the field is disabled and no watcher is attached, so text changes
        // only through setAnswers.
        if (multiselect) {
            binding.answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both empty and non-empty text notify the host, so clearing the field
                    // withdraws the answer.
                    text = s.toString();
                    if (TextUtils.isEmpty(text)) {
                        listener.onAnswerChanged(question, View.INVISIBLE);
                    } else {
                        listener.onAnswerChanged(question, View.VISIBLE);
                    }
                    // Runs on every edit, even when sizeText stayed hidden because the question
                    // has no bounds.
                    updateCounter();
                }
            });
            binding.answer.setEnabled(true);
            // The counter appears only when at least one bound exists, and it is filled once here
            // before any typing.
            if (!TextUtils.isEmpty(question.getLeft())
            || !TextUtils.isEmpty(question.getRight())) {
                binding.sizeText.setVisibility(View.VISIBLE);
                updateCounter();
            }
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
        ArrayList<Answer> answers = null;

        // Null for empty or null text, so an untouched field gives no answer.
        if (!TextUtils.isEmpty(text)) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            // The value is a fixed decoded string, and the typed text travels in the free-text
            // field.
            answer.setValue(StringDecoder.decode(1689478875221773630L));
            answer.setFreeText(text);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getValidationError() {
        String text = StringDecoder.decode(1689478853746937150L);
        // Null text counts as length 0, so an untouched field with a left of 5 fails the minimum.
        int length = this.text == null ? 0 : this.text.length();
        if (!TextUtils.isEmpty(question.getLeft())
        && length < Integer.parseInt(question.getLeft())) {
            String translation = TranslationManager.getTranslation(StringDecoder.decode(1689478849451969854L));
            translation = AppUtils.replaceTokens(translation, question.getLeft());
            text = translation;
        }
        // The maximum is checked second, so if both checks failed its message would replace the
        // first. Within the bounds the fixed default is returned.
        if (!TextUtils.isEmpty(question.getRight())
        && length > Integer.parseInt(question.getRight())) {
            String translation = TranslationManager.getTranslation(StringDecoder.decode(1689478686243212606L));
            translation = AppUtils.replaceTokens(translation, question.getRight());
            text = translation;
        }
        return text;
    }

    @Override
    public String getNextId() {
        String next = StringDecoder.decode(1689478866631839038L);
        // There is no break, so the last decision with operator 3 sets the destination; other
        // operators are ignored.
        for (Decision decision : question.getDecisions()) {
            if (decision.getOperator() == 3) {
                next = decision.getDestinationId();
            }
        }
        return next;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Assumes at least one saved answer. When the watcher is attached, setText also fires it,
        // which stores the text again, notifies the host and updates the counter.
        text = answers.get(0).getFreeText();
        binding.answer.setText(answers.get(0).getFreeText());
    }
}
