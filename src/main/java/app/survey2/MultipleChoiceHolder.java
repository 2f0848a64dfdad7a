/*
 * Builds a list of OptionView rows, one per question option with a divider between neighbours, and
 * counts the checked rows in selectedCount. The constructor's multiSelect flag chooses between
 * single choice, where a tap first unchecks every row, and multiple choice capped by
 * question.getQuestionMax(). The flag passed to bind decides whether rows respond to taps at all.
 * getAnswers rebuilds the answers field from the checked rows and getNextId routes from that
 * field, so getNextId reflects the latest taps only after getAnswers or setAnswers has run.
 * setAnswers checks the rows whose score equals a saved value and, when the host shows correct
 * answers, sets each row's background.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;
import app.binding.QuestionMultipleBinding2;

public class MultipleChoiceHolder implements QuestionCell {
    private final QuestionMultipleBinding2 binding;
    private final SurveyHost listener;
    private final Context context;
    /**
     * Counts checked rows. Taps and setAnswers change it, and bind does not reset it.
     */
    private int selectedCount;
    private boolean multiSelect;
    private Question question;
    /**
     * Rebuilt on each bind with one MultimediaFile for each option that has an image.
     */
    private ArrayList<MultimediaFile> mediaFiles = new ArrayList<>();
    /**
     * Set by getAnswers and setAnswers and read by getNextId; null until one of them runs.
     */
    ArrayList<Answer> answers;

    public MultipleChoiceHolder(Context context, SurveyHost listener, boolean multiSelect) {
        this.context = context;
        this.listener = listener;
        binding = QuestionMultipleBinding2.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(1689479910308891966L)), null, false);
        this.multiSelect = multiSelect;
        this.selectedCount = 0;
    }

    /**
     * Stops at the first option with a non-empty image; a null option list counts as having no
     * images.
     */
    private void reportImagePresence(Question question) {
        boolean hasImage = false;
        for (int i = 0; question.getOptions() != null && i < question.getOptions().size(); i++) {
            if (!TextUtils.isEmpty(question.getOptions().get(i).getImage())) {
                hasImage = true;
                break;
            }
        }
        listener.setHasImages(hasImage);
    }

    @Override
    public void bind(final Question question, SurveyGroup group, boolean selectable) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        reportImagePresence(question);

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

        // Rows are appended to multiOptions without removing existing children, so each bind call
        // adds a full set of rows.
        if (this.question.getOptions() != null) {
            mediaFiles = new ArrayList<>();
            for (int i = 0; i < this.question.getOptions().size(); i++) {
                // The divider goes before every row except the first, so three options give row,
                // divider, row, divider, row.
                if (i > 0) {
                    binding.multiOptions.addView(createDivider());
                }

                final QuestionOption option = this.question.getOptions().get(i);
                final OptionView view = new OptionView(context, option);
                if (!TextUtils.isEmpty(option.getImage())) {
                    mediaFiles.add(new MultimediaFile(option.getImage(), AppUtils.getBaseName(option.getImage()), true));
                }

                if (selectable) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OptionView option1 = (OptionView) view;

                            // In single-choice mode the tapped row is also unchecked here, so the
                            // branch below always checks it again and selectedCount rises by one
                            // on each tap.
                            if (!multiSelect) {
                                for (int i = 0; i < binding.multiOptions.getChildCount(); i++) {
                                    if (binding.multiOptions.getChildAt(i) instanceof OptionView) {
                                        ((OptionView) binding.multiOptions.getChildAt(i)).setChecked(false);
                                    }
                                }
                            }

                            if (!option1.isChecked()) {
                                boolean limitReached = false;
                                if (multiSelect) {
                                    // For example, with getQuestionMax() of 2 and two rows
                                    // checked, a third tap is ignored: the count does not change,
                                    // the row is not checked and the host is not called.
                                    if (selectedCount >= question.getQuestionMax()) {
                                        limitReached = true;
                                    }
                                }
                                if (!limitReached) {
                                    selectedCount++;
                                    option1.setChecked(true);
                                    listener.onAnswerChanged(question, View.VISIBLE);
                                }
                            } else {
                                // Unchecking lowers the count; the host is told only once the
                                // count reaches zero.
                                selectedCount--;
                                option1.setChecked(false);
                            }

                            // INVISIBLE reports no selection once the count falls to zero or below.
                            if (selectedCount <= 0) {
                                listener.onAnswerChanged(question, View.INVISIBLE);
                            }
                        }
                    });
                }
                binding.multiOptions.addView(view);
            }
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Rebuilt on every call from the rows' checked state, so it returns an empty list, not
        // null, when nothing is checked.
        answers = new ArrayList<>();
        for (int i = 0; i < binding.multiOptions.getChildCount(); i++) {
            if (binding.multiOptions.getChildAt(i) instanceof OptionView) {
                OptionView option = (OptionView) binding.multiOptions.getChildAt(i);
                if (option.isChecked()) {
                    Answer answer = new Answer();
                    answer.setId(question.getId());
                    answer.setValue(option.getScore());
                    answers.add(answer);
                }
            }
        }

        return answers;
    }

    @Override
    public String getNextId() {
        // Returned when answers is null or empty, or when no decision matches any answer.
        String next = StringDecoder.decode(1689479841589415230L);
        if (answers != null) {
            for (Answer answer : answers) {
                for (Decision decision : question.getDecisions()) {
                    // Operator 3 matches any answer; others compare the option score to the
                    // decision value. Each answer takes its first matching decision, and the last
                    // answer's wins.
                    if (decision.getOperator() == 3
                        || answer.getValue().equals(decision.getValue())) {
                        next = decision.getDestinationId();
                        break;
                    }
                }
            }
        }

        return next;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {

        // Keeping the saved list lets getNextId route before getAnswers has run.
        this.answers = answers;
        for (int i = 0; i < binding.multiOptions.getChildCount(); i++) {
            final View view = binding.multiOptions.getChildAt(i);
            if (view instanceof OptionView) {
                OptionView option = (OptionView) view;
                boolean isChecked = false;
                // The inner loop stops at the first matching answer, so each row adds at most one
                // to selectedCount even if its score appears twice in answers.
                for (int j = 0; j < answers.size() && !isChecked; j++) {
                    if (option.getScore().equals(answers.get(j).getValue())) {
                        selectedCount++;
                        isChecked = true;
                    }
                }
                option.setChecked(isChecked);
                // In surveys of type 1 or 2, the options show how the chosen answers compare with
                // the correct ones.
                if (listener.showsCorrectAnswers()) {
                    // 1: checked and correct, 2: checked or correct but not both, 0: neither
                    int backgroundType = 0;
                    if (isChecked && option.isCorrect()) {
                        backgroundType = 1;
                    } else if (isChecked || option.isCorrect()) {
                        backgroundType = 2;
                    }
                    option.setOptionBackground(backgroundType);
                }
            }
        }
    }

    public View createDivider() {
        View divider = new View(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(context.getResources().getColor(R.color.connecting_background));
        divider.setAlpha(0.3f);

        return divider;
    }

    @Override
    public String getValidationError() {
        // A fixed message, whatever the number of checked rows.
        return StringDecoder.decode(1689479828704513342L);
    }
}
