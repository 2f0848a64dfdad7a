package app.questions;

import android.text.Spanned;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.Survey;

import java.util.ArrayList;

import app.survey2.QuestionCell;

import app.mvp.FormMessageView;

public interface QuestionView extends FormMessageView {
	void showContent();
	void showEmptyState();
	void hideKeyboard();
	/**
	 * Shows which question is current; number is the value to display.
	 */
	void showQuestionNumber(int number);
	void bindAdapter(QuestionCell adapter);
	void showProgressAt(int position);
	void setTitle(String title);
	void setHint(Spanned fromHtml);
	/**
	 * Each flag controls whether the matching save, discard or update choice is offered with the
	 * message.
	 */
	void showSaveOptions(String message, boolean showSaveAndLater, boolean showDiscard, boolean showUpdate);
	ArrayList<Answer> getAnswers();
	void clearAnswers();
	/**
	 * Moves the view to the given question index, pairing with showProgressAt for progress
	 * display.
	 */
	void setPosition(int currentQuestion);
	void errorService(HappyException exception);
	void selectOption(int currentQuestion);
	String getCurrentText();
    /**
     * The flag tells whether the survey media is a video rather than an image.
     */
    void loadImage(Survey image, boolean isVideo);
    String getInput();
}
