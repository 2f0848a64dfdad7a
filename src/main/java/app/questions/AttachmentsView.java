package app.questions;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.Survey;

import java.util.ArrayList;

public interface AttachmentsView {
	/**
	 * Tells whether leaving with back saves the progress for later: the survey is not mandatory and
	 * saving is on.
	 */
	boolean savesProgressOnBack();
	boolean canLeave();
	ArrayList<MultimediaFile> getFiles();
	void showPreviousQuestion();
	void onSurveySubmitted();
	Survey getSurvey();
	void saveProgress();
	void errorService(HappyException exception);
	void startLoading(String message, boolean cancelable);
	void finishLoading();
	void onNextClicked();
	/**
	 * Moves on like onNextClicked, without checking the current answer first.
	 */
	void onSkipClicked();
}
