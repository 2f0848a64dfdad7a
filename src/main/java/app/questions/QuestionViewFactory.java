package app.questions;

import android.content.Context;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import evaluation.CircleQuestionView;
import evaluation.FaceScaleQuestionView;
import evaluation.ThumbsQuestionView;
import questions.QuestionView;
import ui2.BlockQuestionPresenter;

/**
 * Picks the view for a question from its block's type and binds it: blocks of type 1 answer with
 * their own coloured options, blocks of type 2 (which refer to other blocks) with thumbs up or
 * down, and the others with the five-face scale.
 */
public class QuestionViewFactory {
	private final Context context;

	public QuestionViewFactory(Context context) {
		this.context = context;
	}

	public QuestionView create(UserPeriodComplete period, PeriodBlock block, BlockQuestion question, int filter, BlockQuestionPresenter listener) {
		QuestionView view;
		// Any type other than 1 or 2 falls through to the face scale.
		if (block.getType() == 1) {
			view = new CircleQuestionView(context);
		} else if (block.getType() == 2) {
			view = new ThumbsQuestionView(context);
		} else {
			view = new FaceScaleQuestionView(context);
		}
		// The view is bound before it is returned, so callers always get a ready view. The filter
		// is passed through unchanged.
		view.bind(period, block, question, filter, listener);
		return view;
	}
}
