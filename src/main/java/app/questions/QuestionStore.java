package app.questions;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;

import app.model2.UserSession;

import java.util.ArrayList;

public interface QuestionStore {
	void setView(AttachmentsView view);
	String getUserToken();

	/**
	 * Adds the time to the survey's stored elapsed time and returns the new total.
	 */
	long addElapsedTime(String surveyId, long uploadTime);
	void deleteSavedQuestions(String surveyId);
	void deleteElapsedTime(String surveyId);
	/**
	 * Sends the answers to the server with the elapsed time, the source and the origin.
	 */
	void sendAnswers(String pin, String surveyId, ArrayList<Answer> answers, long uploadTime, String idSourcing, String origin);
	void saveQuestions(ArrayList<Question> questions, String surveyId);

	String getStartTime(String surveyId);
	ArrayList<Question> loadQuestions(String surveyId);
    /**
     * Returns the signed-in user's session data.
     */
    UserSession getUserData();
}
