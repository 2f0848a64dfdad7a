/*
 * Row that shows a period block's evaluator comment and its formatted date, with the other
 * sections of the shared layout hidden. Tapping the evaluator area opens a comment dialog,
 * prefilled with the shown text and wired to the BlockQuestionPresenter. The tap works only when
 * the screen type is 207, the block allows comments, the current time is inside the user period's
 * result window, and the period state is 1 or 3.
 */
package evaluations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.binding.PeriodCommentsItemBinding;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.TranslationManager;
import ui2.BlockQuestionPresenter;

public class CommentView2 extends LinearLayout {

    ///// ATTRIBUTES //////
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int screenType;
    private BlockQuestionPresenter callback;
    private PeriodCommentsItemBinding binding;

    /**
     * Every field is assigned before bindViews runs, because it reads periodBlock, userPeriod and
     * screenType at once.
     */
    public CommentView2(Context context, UserPeriodComplete userPeriod, PeriodBlock block, int screenType,
                        BlockQuestionPresenter callback) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = block;
        this.screenType = screenType;
        this.callback = callback;
        bindViews();
    }

    private void bindViews() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689416692685262142L));
        // With attachToRoot true, the inflated layout becomes a child of this LinearLayout.
        binding = PeriodCommentsItemBinding.inflate(inflater, this, true);
        // The layout also has evaluated and reviewer sections, which this row hides so that only
        // the block comment part stays visible.
        binding.separator.setVisibility(View.GONE);
        binding.layoutEvaluated.setVisibility(View.GONE);
        binding.titleReviewComments.setVisibility(View.GONE);
        binding.layoutReviewer.setVisibility(View.GONE);
        binding.titleBlockComments.setText(TranslationManager.get(StringDecoder.decode(1689416623965785406L)));
        binding.commentEvaluator.setText(periodBlock.getComment());
        // The comment date goes into the userEvaluator field, formatted with a fixed pattern.
        binding.userEvaluator.setText(DateUtils.formatDateString(periodBlock.getCommentDate(),
                StringDecoder.decode(1689416559541275966L)));
        if (screenType == 207 &&
                periodBlock.getCanComment() == 1) {
            boolean isOnline =
                    DateUtils.isNowBetween(userPeriod.getDateStartResultDate(), userPeriod.getDateFinishResultDate());
            if (isOnline &&
                    (userPeriod.getState() == 1 ||
                            userPeriod.getState() == 3)) {
                // If any condition fails, no listener is set and the evaluator area does not
                // respond to taps.
                binding.layoutEvaluator.setOnClickListener(v -> CommentView2.this.onReplyClicked(v));
            }
        }
    }

    private void onReplyClicked(View v) {
        // The context is cast to BaseActivity, so the row must be built with such an activity. The
        // dialog gets the text currently displayed, plus the callback, block id and question list.
        DialogUtils.showCommentDialog((BaseActivity) context, true, binding.commentEvaluator.getText().toString(),
                TranslationManager.get(StringDecoder.decode(1689416486526831934L)),
                TranslationManager.get(StringDecoder.decode(1689416465051995454L)),
                TranslationManager.get(StringDecoder.decode(1689416366267747646L)),
                callback, periodBlock.getId(), periodBlock.getBlockQuestions());
    }
}
