package ui2;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

/**
 * Model of the block detail screen: sends the block's questions and reports back to the
 * attached view.
 */
public interface BlockQuestionCallback {
	/**
	 * The model reports to the view attached here.
	 */
	void attachView(BlockDetailView view);
	/**
	 * Unlike showQuestionsResult, this one also carries the block comment.
	 */
	void showQuestions(int periodId, int blockId, ArrayList<BlockQuestion> questions, String comment, boolean able);
	void showQuestionsResult(int periodId, int blockId, ArrayList<BlockQuestion> questions, boolean able);
}
