/*
 * Shows the evaluator, evaluated and reviewer comments of one period, each with its author's name
 * and, when a date is present, the formatted comment date. The constructor stores the period and
 * calls bindComments. bindComments inflates the layout, fills every text, and then calls
 * updateVisibility. updateVisibility hides each section whose comment is empty and shows the two
 * section titles only when one of their comments is present.
 */
package app.evaluation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.UserPeriodComplete;

import app.binding.PeriodCommentsItemBinding;
import app.util.DateUtils;

import strings.StringDecoder;

import evaluation.ui.EvaluationAdapter;

public class EvaluationCommentsView extends LinearLayout{

    private PeriodCommentsItemBinding binding;
    private UserPeriodComplete userPeriod;

    public EvaluationCommentsView(Context context, UserPeriodComplete userPeriod,
                                  final EvaluationAdapter.ChartHolder holder) {
        super(context);
        // Must be assigned before bindComments, which reads the period right away.
        this.userPeriod = userPeriod;
        bindComments();
    }

    private void bindComments() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(1689965632455363902L));
        binding = PeriodCommentsItemBinding.inflate(inflater, this, true);

        binding.commentEvaluator.setText(userPeriod.getEvaluatorComment());
        binding.commentEvaluated.setText(userPeriod.getEvaluatedComment());
        binding.commentReviewer.setText(userPeriod.getReviewerComment());

        // The separator and formatted date are appended only when the date string is non-empty;
        // otherwise the label is just the name. The evaluated and reviewer labels below follow the
        // same pattern.
        String userEvaluator = userPeriod.getEvaluatorName();
        if (!TextUtils.isEmpty(userPeriod.getDateEvaluatorComment())) {
            userEvaluator += StringDecoder.decode(1689965563735887166L);
            userEvaluator += DateUtils.formatDateString(userPeriod.getDateEvaluatorComment(),
                    StringDecoder.decode(1689965546556017982L));
        }
        binding.userEvaluator.setText(userEvaluator);

        String userEvaluated = userPeriod.getEvaluatedName();
        if (!TextUtils.isEmpty(userPeriod.getDateEvaluatedComment())) {
            userEvaluated += StringDecoder.decode(1689965473541573950L);
            userEvaluated += DateUtils.formatDateString(userPeriod.getDateEvaluatedComment(),
                    StringDecoder.decode(1689965456361704766L));
        }
        binding.userEvaluated.setText(userEvaluated);

        String userReviewer = userPeriod.getReviewerName();
        if (!TextUtils.isEmpty(userPeriod.getDateReviewerComment())) {
            userReviewer += StringDecoder.decode(1689965383347260734L);
            userReviewer += DateUtils.formatDateString(userPeriod.getDateReviewerComment(),
                    StringDecoder.decode(1689965366167391550L));
        }
        binding.userReviewer.setText(userReviewer);

        updateVisibility();
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so a missing comment hides its section.
     */
    private void updateVisibility() {
        boolean show360Title = true;
        boolean showBossTitle = true;

        if (TextUtils.isEmpty(userPeriod.getEvaluatorComment())) {
            binding.layoutEvaluator.setVisibility(View.GONE);
            showBossTitle = false;
        } else {
            binding.layoutEvaluator.setVisibility(View.VISIBLE);
        }

        // showBossTitle ends true when either the evaluator or the evaluated comment is non-empty.
        // A present evaluated comment turns it back on after an empty evaluator comment cleared
        // it; for example, an empty evaluator comment with an evaluated comment "ok" still shows
        // the title.
        if (TextUtils.isEmpty(userPeriod.getEvaluatedComment())) {
            binding.layoutEvaluated.setVisibility(View.GONE);
        } else {
            binding.layoutEvaluated.setVisibility(View.VISIBLE);
            showBossTitle = true;
        }

        // The review title depends only on the reviewer comment.
        if (TextUtils.isEmpty(userPeriod.getReviewerComment())) {
            binding.layoutReviewer.setVisibility(View.GONE);
            show360Title = false;
        } else {
            binding.layoutReviewer.setVisibility(View.VISIBLE);
        }

        if (showBossTitle) {
            binding.titleBlockComments.setVisibility(View.VISIBLE);
        } else {
            binding.titleBlockComments.setVisibility(View.GONE);
        }

        if (show360Title) {
            binding.titleReviewComments.setVisibility(View.VISIBLE);
        } else {
            binding.titleReviewComments.setVisibility(View.GONE);
        }
    }
}
