package app.questions;

import android.text.Spanned;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.Survey;

import java.util.ArrayList;

import app.survey2.QuestionCell;

import app.mvp.FormMessageView;

public interface QuestionView extends FormMessageView {
	void showUnavailable();
	void finishWithSuccess();
	void scrollToTop();
	void setNextVisibility(int visibility);
	void showCell(QuestionCell cell);
	void showProgressAt(int position);
	void showToast(String message);
	void setActionBarTitle(Spanned title);
	/**
	 * Sets the next button's text, and each flag whether the next, back or skip button shows.
	 */
	void showButtons(String nextText, boolean showNext, boolean showBack, boolean showSkip);
	ArrayList<Answer> getAnswers();
	void clearQuestionView();
	void setProgressMax(int max);
	void errorService(HappyException exception);
	void setSkipVisibility(int visibility);
	String getNextId();
    /**
     * The flag tells whether the current question has images to show in the gallery.
     */
    void updateMenu(Survey survey, boolean hasImages);
    String getValidationError();
}
