/*
 * Declares what the presenter calls on the evaluation block screen: action bar setup, the period
 * and block with their type, the BlockDetailAdapter to show, save button and loading state,
 * messages, question detail, errors and restoring from a saved Bundle. getActivity and getContext
 * give the presenter access to the screen's Android context.
 */
package ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockDetailAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen of one block of an evaluation period, as its presenter drives it.
 */
public interface EvaluationBlockView {
	Activity getActivity();
	Context getContext();
	void setupActionBar(int type, String caption);
	void showPeriodBlock(UserPeriodComplete period, PeriodBlock block, int type);
	void showBlockDetail(BlockDetailAdapter adapter);
	void setSaveEnabled(boolean successful);
	void setLoadingVisible(boolean visible);
	void showTitle(String text);
	void showMessage(String text);
	void restoreViewState(Bundle data);
	void showQuestionDetail(BlockQuestion question);
	void errorService(HappyException cause);
	void finishLoading();
}
