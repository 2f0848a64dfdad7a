package questions;

import android.view.View;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import ui2.BlockQuestionPresenter;

/**
 * One question of an evaluation block, drawn by the kind of view its block asks for.
 */
public interface QuestionView {
	/**
	 * The block decides which kind of view draws the question; filter and listener are passed in
	 * by the caller.
	 */
	void bind(UserPeriodComplete period, PeriodBlock block, BlockQuestion question, int filter, BlockQuestionPresenter listener);
	void setValueResponse(double value);
	View getView();
}
