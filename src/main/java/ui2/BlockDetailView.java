/*
 * Declares what the block detail screen and its model call on the presenter: question selection
 * and change, period and block display, loading and error state, and restoring saved state.
 * BlockQuestionCallback.attachView takes this type, and getQuestionPresenter hands out the
 * BlockQuestionPresenter that the question views use.
 */
package ui2;

import android.os.Bundle;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter of the block detail screen, as its screen and its model see it.
 */
public interface BlockDetailView {
	void clearQuestions();
	void restoreState(Bundle state);
	ArrayList<BaseData> getBaseDataList();
	void showUserPeriod(UserPeriodComplete period, boolean successful);
	void showBlockQuestion(BlockQuestion question);
	void showEmptyState();
	void onQuestionSelected(BlockQuestion question);
	void onQuestionChanged(BlockQuestion question);
	int getCurrentBlockIndex();
	UserPeriodComplete getUserPeriod();
	PeriodBlock getPeriodBlock();
	void refreshData();
	void errorService(HappyException cause);
	void startLoading(String message, boolean displayed);
	void finishLoading();
	BlockQuestionPresenter getQuestionPresenter();
}
