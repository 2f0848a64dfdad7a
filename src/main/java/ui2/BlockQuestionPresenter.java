package ui2;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

/**
 * What the question views, the comment view and the buttons row of an evaluation block call
 * back into: edit or delete a custom question, check for unsaved changes, and save or send the
 * block's questions.
 */
public interface BlockQuestionPresenter {
	void selectQuestion(BlockQuestion question);
	void updateQuestion(BlockQuestion question);
	/**
	 * Checked before leaving the block.
	 */
	boolean isValid();
	void loadAnswer(String answer, String date);
	/**
	 * Saving takes no comment; only sending and submitting carry the block comment.
	 */
	void saveQuestions(int blockId, ArrayList<BlockQuestion> questions);
	void sendQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions);
	void submitQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions);
}
