package app.questions;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;

import app.model2.UserSession;

import java.util.ArrayList;

public interface QuestionStore {
	void setView(AttachmentsView pickerView);
	String getUserToken();

	/**
	 * Takes a type and a due value and returns a timestamp for that type.
	 */
	long getLastUpdate(String type, long due);
	void removeQuestion(String id);
	void deleteAnswers(String id);
	/**
	 * Stores answers both as a serialized string and as a list, tagged with update time, uploader
	 * and type.
	 */
	void saveAnswers(String answers, String id, ArrayList<Answer> answersArray, long updated, String uploader, String type);
	void saveQuestions(ArrayList<Question> questions, String id);

	String getSavedValue(String key);
	ArrayList<Question> loadQuestions(String type);
    /**
     * Returns the signed-in user's session data.
     */
    UserSession getUserData();
}
