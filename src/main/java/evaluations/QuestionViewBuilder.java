/*
 * Builds one question view for a block question through QuestionViewFactory, appends it to the
 * holder's container and restores a saved option. buildView returns null and adds nothing when the
 * factory yields no view. Each call adds another view to the container, so calling it twice on one
 * holder shows the question twice.
 */
package evaluations;

import android.content.Context;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockDetailAdapter.QuestionHolder;

import questions.QuestionView;
import app.questions.QuestionViewFactory;
import ui2.BlockQuestionPresenter;

public class QuestionViewBuilder {
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private BlockQuestion blockQuestion;
    private QuestionHolder container;
    private int screenType;
    private BlockQuestionPresenter callback;

    public QuestionViewBuilder(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock,
                               BlockQuestion blockQuestion, QuestionHolder container, int screenType,
                               BlockQuestionPresenter callback) {
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.blockQuestion = blockQuestion;
        this.container = container;
        this.screenType = screenType;
        this.callback = callback;
    }

    public QuestionView buildView() {
        QuestionView questionView = null;
        // A new factory is made on each call; no state is kept between builds.
        QuestionViewFactory operations = new QuestionViewFactory(context);
        questionView =
                operations.create(userPeriod, periodBlock, blockQuestion, screenType, callback);
        if (questionView != null) {
            // The view is added to the layout before its value is set.
            container.container.addView(questionView.getView());
            // -1 is treated as no saved selection, so only other ids reach the view; for example,
            // a saved id of 12 leads to setValueResponse(12).
            if (blockQuestion.getSelectedOptionId() != -1) {
                questionView.setValueResponse(blockQuestion.getSelectedOptionId());
            }
        }
        return questionView;
    }
}
