/*
 * Builds the row of action buttons for one evaluation period, choosing each button's label, color
 * and visibility from the evaluation type, the period state and its getAskEvaluated value. The
 * constructor inflates the binding, then sets texts, colors, click handlers and visibility in that
 * order; all of these read the binding, so inflation must come first. A click first runs local
 * checks over the period's blocks. It then reports the collected messages through the
 * EvaluationItemListener, asks for confirmation when an evaluation block has no questions, or
 * opens a comment or confirm dialog through DialogUtils, which is handed the same listener.
 */
package app.evaluation.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

import app.binding.PeriodButtonsBinding;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import strings.StringDecoder;

import evaluation.ui.EvaluationItemListener;

import dialogs.DialogUtils;

public class EvaluationButtonsView extends LinearLayout {

    private UserPeriodComplete userPeriod;
    private PeriodButtonsBinding binding;
    /**
     * Kept apart from getContext(). Every dialog casts it to BaseActivity, so the view must be
     * built with an activity of that type or the cast throws.
     */
    private Context context;
    private EvaluationItemListener listener;
    /**
     * Read only by the submit checks and the type 207 finish checks; when true, an extra entry is
     * appended to their error message.
     */
    private boolean allowComment;
    /**
     * Compared against 206, 207 and 210 throughout. Any other value falls into the fallback
     * branches.
     */
    private int evaluationType;

    public EvaluationButtonsView(Context context, UserPeriodComplete userPeriod, int evaluationType,
                                 boolean allowComment, EvaluationItemListener listener) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.evaluationType = evaluationType;
        this.allowComment = allowComment;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(1689968913810378046L));
        // Inflated straight into this LinearLayout; the three calls that follow all read the
        // binding.
        binding = PeriodButtonsBinding.inflate(inflater, this, true);
        updateButtonText();
        setupButtons();
        bindClicks();
        updateButtonVisibility();
    }

    /**
     * Runs once, at construction, using the userPeriod values at that moment; nothing in this
     * class runs it again.
     */
    private void updateButtonVisibility() {
        // The send-evaluated button needs type 207, getAskEvaluated 1 and state 1 or 3.
        if (evaluationType == 207
                && userPeriod.getAskEvaluated() == 1
                && (userPeriod.getState() == 1
                || userPeriod.getState() == 3)) {
            binding.buttonSendEvaluated.setVisibility(VISIBLE);
        } else {
            binding.buttonSendEvaluated.setVisibility(GONE);
        }

        // The send-evaluator button needs type 206 with state 2, or type 210 with state 7.
        if ((evaluationType == 206 && userPeriod.getState() == 2)
                || (evaluationType == 210 && userPeriod.getState() == 7)) {
            binding.buttonSendEvaluator.setVisibility(VISIBLE);
        } else {
            binding.buttonSendEvaluator.setVisibility(GONE);
        }

        // Example for the finished button: type 207 with getAskEvaluated 1 and state 3 shows both
        // this button and send-evaluated. State 1 shows only send-evaluated, because the branch
        // for getAskEvaluated 1 accepts states 2 and 3.
        if (evaluationType == 206 && userPeriod.getState() == 2) {
            binding.buttonSetFinished.setVisibility(VISIBLE);
        } else if (evaluationType == 207
                && userPeriod.getAskEvaluated() == 0 && userPeriod.getState() == 1) {
            binding.buttonSetFinished.setVisibility(VISIBLE);
        } else if (evaluationType == 207
                && userPeriod.getAskEvaluated() == 1 && (userPeriod.getState() == 2|| userPeriod.getState() == 3)) {
            binding.buttonSetFinished.setVisibility(VISIBLE);
        } else if (evaluationType == 210 && userPeriod.getState() == 7) {
            binding.buttonSetFinished.setVisibility(VISIBLE);
        } else {
            binding.buttonSetFinished.setVisibility(GONE);
        }

        /* The report button needs state 4 and a report url */
        if ((evaluationType == 207 || evaluationType == 210)
                && userPeriod.getState() == 4
                && !TextUtils.isEmpty(userPeriod.getReportUrl())) {
            // Type 206 never gets the report button, whatever its state.
            binding.buttonShowReport.setVisibility(VISIBLE);
        } else {
            binding.buttonShowReport.setVisibility(GONE);
        }
    }

    private void setupButtons() {
        // Type 206 gets one color and every other type gets the second. The finished button's text
        // comes from updateButtonText, so here it receives only its color.
        int color;
        if (evaluationType == 206) {
            color = context.getResources().getColor(R.color.my_evaluations_1);
        } else {
            color = context.getResources().getColor(R.color.other_evaluations_1);
        }

        String evaluatedText = TranslationManager.getTranslation(StringDecoder.decode(1689968557328092478L));
        binding.buttonSendEvaluated.setText(evaluatedText);
        binding.buttonSendEvaluated.setColorButton(color);

        String evaluatorText = TranslationManager.getTranslation(StringDecoder.decode(1689968480018681150L));
        binding.buttonSendEvaluator.setText(evaluatorText);
        binding.buttonSendEvaluator.setColorButton(color);

        binding.buttonSetFinished.setColorButton(color);

        String reportText = TranslationManager.getTranslation(StringDecoder.decode(1689968402709269822L));
        binding.buttonShowReport.setText(reportText);
        binding.buttonShowReport.setColorButton(color);
    }

    private void bindClicks() {
        // Mapping: the evaluated button runs the submit flow, the evaluator button the comment
        // flow, the finished button the evaluate flow, and the report button opens the url.
        binding.buttonSendEvaluated.setClickListener(this::onSubmitClick);
        binding.buttonSendEvaluator.setClickListener(this::onCommentClick);
        binding.buttonSetFinished.setClickListener(this::onEvaluateClick);
        binding.buttonShowReport.setClickListener(this::onReportClick);
    }

    /**
     * Builds a title and subtitle for the type, collects error text, and picks one of three
     * endings: show the errors, confirm an unanswered block, or open the comment.
     */
    private void onEvaluateClick(View view) {
        StringBuilder errorMessage = new StringBuilder();
        String title;
        String subtitle;
        boolean allowKeyboard = false;

        // Only type 207 runs checks. For 210 and any other type the message stays empty, so those
        // go straight to the unanswered-block check.
        if (evaluationType == 207) {
            title = TranslationManager.getTranslation( userPeriod.hasReviewer() ? StringDecoder.decode(1689968166486068542L)
                    : StringDecoder.decode(1689968054816918846L));

            // getAskEvaluated 1 is the only case that enables the keyboard in the later comment
            // dialog.
            if (userPeriod.getAskEvaluated() == 1) {
                subtitle = TranslationManager.getTranslation(userPeriod.hasReviewer() ? StringDecoder.decode(1689967943147769150L)
                        : StringDecoder.decode(1689967835773586750L));
                allowKeyboard = true;
            } else {
                subtitle = TranslationManager.getTranslation(userPeriod.hasReviewer() ? StringDecoder.decode(1689967719809469758L)
                        : StringDecoder.decode(1689967655384960318L));
            }


            // When allowComment is set, this entry is appended with no further check on the
            // period.
            if (allowComment) {
                errorMessage.append(StringDecoder.decode(1689967582370516286L));
                String blocks = TranslationManager.getTranslation(StringDecoder.decode(1689967569485614398L));
                errorMessage.append(blocks).append(StringDecoder.decode(1689967457816464702L));
            }

            // Adds an entry when some block has a positive max score but no questions.
            if (hasEmptyScoredBlock()) {
                errorMessage.append(StringDecoder.decode(1689967449226530110L));
                errorMessage.append(TranslationManager.getTranslation( StringDecoder.decode(1689967436341628222L)));
                errorMessage.append(StringDecoder.decode(1689967307492609342L));
            }

            // Appends the list of missing blocks, or the decoded fallback when no block is listed.
            errorMessage.append(buildMissingBlocksMessage());
        } else if (evaluationType == 210) {

            subtitle = TranslationManager.getTranslation(StringDecoder.decode(1689967187233525054L));
            title = TranslationManager.getTranslation(StringDecoder.decode(1689967298902674750L));
        } else {

            subtitle = TranslationManager.getTranslation(StringDecoder.decode(1689966998254964030L));
            title = TranslationManager.getTranslation(StringDecoder.decode(1689967109924113726L));
        }


        /* If at least one validation failed, we show the collected messages */
        if (!TextUtils.isEmpty(errorMessage.toString())) {
            // Any non-empty message wins over both dialogs: the text goes to listener.showComment
            // and nothing else opens.
            listener.showComment(errorMessage.toString());
        }

        /* Validations passed, we look for the unanswered blocks */
        else if (hasUnansweredBlock()) {
            // allowKeyboard is reassigned above, so the lambda needs an effectively final copy;
            // title and subtitle are copied the same way.
            boolean finalAllowKeyboard = allowKeyboard;
            String finalSubtitle = subtitle;
            String finalTitle = title;

            // The callback given to this confirmation calls openComment through onDialogContinue,
            // with the same title, subtitle and keyboard flag.
            DialogUtils.showConfirmDialog((BaseActivity) context,
                    TranslationManager.getTranslation(StringDecoder.decode(1689966903765683518L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689966882290847038L))
                    ,TranslationManager.getTranslation(StringDecoder.decode(1689966787801566526L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689966749146860862L)),
                    (dialog, which) -> onDialogContinue(finalTitle, finalSubtitle, finalAllowKeyboard, dialog, which));
        }

        /* In any other case we can open the dialog to send the comment*/
        else {
            openComment(title, subtitle, allowKeyboard);
        }
    }

    private void onReportClick(View view) {
        // The url is passed on without a check; the report button is only shown when the url is
        // non-empty.
        String url;
        url = userPeriod.getReportUrl();
        listener.openUrl(url);
    }

    /**
     * True once any block has a max score above zero and no questions; for example "2.5" with an
     * empty question list counts, while "0" never does. A max score that Float.parseFloat cannot
     * parse throws.
     */
    private boolean hasEmptyScoredBlock() {
        boolean hasEmptyBlock = false;
        for (PeriodBlock block : userPeriod.getPeriodBlocks()) {

            if (Float.parseFloat(block.getMaxScoreBlock()) > 0
                    && block.getBlockQuestions().size() == 0) {
                hasEmptyBlock = true;
                break;
            }
        }

        return hasEmptyBlock;
    }

    /**
     * Returns a header followed by one entry for each block that fails reachExpectedValue and that
     * no question of the evaluation block refers to. When no entry is added it returns the decoded
     * fallback, so the header is never returned alone.
     */
    private String buildMissingBlocksMessage() {
        ArrayList<PeriodBlock> errorBlocks = new ArrayList<>();
        StringBuilder errorMessage = new StringBuilder();
        String blocks = TranslationManager.getTranslation( StringDecoder.decode(1689968308219989310L));
        errorMessage.append(StringDecoder.decode(1689968321104891198L)).append(blocks)
                .append(StringDecoder.decode(1689968222320643390L));

        boolean hasErrors = false;

        PeriodBlock evaluationBlock = null;
        // The evaluation block is the last block of type 2 in the list; if there are several, the
        // earlier ones are ignored.
        for (PeriodBlock periodBlock : userPeriod.getPeriodBlocks()) {
            if (!periodBlock.reachExpectedValue()) {
                errorBlocks.add(periodBlock);
            }

            if (periodBlock.getType() == 2) {
                evaluationBlock = periodBlock;
            }
        }

        /* Only the failed blocks that no question of the evaluation block refers to are listed */
        if (evaluationBlock != null) {

            // Example: blocks 5 and 8 both fail, and an evaluation-block question refers to block
            // 5, so only block 8 is listed. With no type-2 block at all, nothing is listed.
            for (PeriodBlock errorBlock : errorBlocks) {
                if (!isBlockReferenced(evaluationBlock, errorBlock.getId())) {
                    errorMessage.append(StringDecoder.decode(1689968213730708798L)).append(errorBlock.getTitle())
                            .append(StringDecoder.decode(1689968183665937726L));
                    hasErrors = true;
                }
            }
        }

        /* Drops the last character of the message */
        if (hasErrors) {
            return errorMessage.substring(0, errorMessage.toString().length() - 1);
        } else {
            return StringDecoder.decode(1689968175076003134L);
        }
    }

    /**
     * True when any type-2 block has no questions. The loop keeps scanning after a match, but the
     * result does not change.
     */
    private boolean hasUnansweredBlock() {
        boolean hasUnansweredBlock = false;
        for (PeriodBlock block : userPeriod.getPeriodBlocks()) {

            if (block.getType() == 2
                    && block.getBlockQuestions().size() == 0) {
                hasUnansweredBlock = true;
            }
        }

        return hasUnansweredBlock;
    }

    /**
     * Linear search for a question whose block reference equals blockId. A block with no questions
     * refers to nothing.
     */
    private boolean isBlockReferenced(PeriodBlock referencedBlock, int blockId) {
        boolean isReferenced = false;

        for (BlockQuestion question : referencedBlock.getBlockQuestions()) {
            if (question.getBlockReference() == blockId) {
                isReferenced = true;
                break;
            }
        }
        return isReferenced;
    }

    /**
     * Type 207 preloads the evaluator comment and every other type the evaluated one. For type 210
     * this comment goes unused, because a confirm dialog opens instead.
     */
    private void openComment(String title, String subtitle, boolean allowKeyboard) {
        String comment;
        comment = evaluationType == 207
                ? userPeriod.getEvaluatorComment() : userPeriod.getEvaluatedComment();

        if (evaluationType == 210) {

            // For type 210 the dialog's callback is onDialogConfirm, which reports 3 and a
            // constant to the listener.
            DialogUtils.showConfirmDialog((BaseActivity) context,
                    title,
                    subtitle,
                    TranslationManager.getTranslation(StringDecoder.decode(1689968351169662270L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689968333989793086L)),
                    this::onDialogConfirm);
        } else {
            // Other types get the comment dialog with 3 as the fourth argument, where the submit
            // paths pass 0 and the comment path passes 1. The keyboard flag comes from the caller.
            DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, comment,
                    3, allowKeyboard, title, subtitle, listener);
        }
    }

    /**
     * Callback for the submit flow's unanswered-block confirmation; dialog and which are unused.
     * It opens the evaluator comment with 0 and the keyboard off, like a successful submit, but
     * with its own title and subtitle.
     */
    private void onDialogEvaluate(DialogInterface dialog, int which) {
        String title;
        String subtitle;
        title = TranslationManager.getTranslation( StringDecoder.decode(1689965812843990334L));
        subtitle = TranslationManager.getTranslation( StringDecoder.decode(1689965714059742526L));
        DialogUtils.showCommentDialog((BaseActivity) context, evaluationType,
                userPeriod.getEvaluatorComment(), 0, false,
                title, subtitle, listener);
    }

    /**
     * Fits the dialog callback signature. It reports 3, a decoded constant and the current type to
     * the listener.
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        listener.onBlockClick(3, StringDecoder.decode(1689968170781035838L), evaluationType);
    }

    /**
     * Runs the same three checks as the type 207 branch of onEvaluateClick, whatever the type,
     * with its own texts; this button is only made visible for type 207.
     */
    private void onSubmitClick(View view) {
        StringBuilder errorMessage = new StringBuilder();

        if (allowComment) {
            errorMessage.append(StringDecoder.decode(1689966461384052030L));
            String blocks = TranslationManager.getTranslation( StringDecoder.decode(1689966448499150142L));
            errorMessage.append(blocks).append(StringDecoder.decode(1689966336830000446L));
        }

        if (hasEmptyScoredBlock()) {
            errorMessage.append(StringDecoder.decode(1689966328240065854L));

            errorMessage.append(TranslationManager.getTranslation(StringDecoder.decode(1689966315355163966L)));
            errorMessage.append(StringDecoder.decode(1689966186506145086L));
        }

        errorMessage.append(buildMissingBlocksMessage());

        if (!TextUtils.isEmpty(errorMessage.toString())) {
            listener.showComment(errorMessage.toString());
        } else if (hasUnansweredBlock()) {

            // Here the confirmation's callback is onDialogEvaluate rather than openComment.
            DialogUtils.showConfirmDialog((BaseActivity) context,
                    TranslationManager.getTranslation(StringDecoder.decode(1689966177916210494L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689966156441374014L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689966061952093502L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689966023297387838L)),
                    this::onDialogEvaluate);
        }

        /* Everything was fine, we can launch the dialog to send the comment */
        else {
            // Success opens the evaluator comment with 0 and the keyboard off. In onEvaluateClick,
            // by contrast, getAskEvaluated 1 can enable the keyboard.
            DialogUtils.showCommentDialog((BaseActivity) context, evaluationType,
                    userPeriod.getEvaluatorComment(), 0, false,
                    TranslationManager.getTranslation(StringDecoder.decode(1689965993232616766L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689965894448368958L)),
                    listener);
        }
    }

    /**
     * Starts from the evaluated comment; type 210 switches to the reviewer comment and a different
     * subtitle. This is the only dialog here opened with 1 and the keyboard on.
     */
    private void onCommentClick(View view) {
        String comment = userPeriod.getEvaluatedComment();
        String subtitle = TranslationManager.getTranslation(StringDecoder.decode(1689966719082089790L));

        if (evaluationType == 210) {
            comment = userPeriod.getReviewerComment();
            subtitle = TranslationManager.getTranslation(StringDecoder.decode(1689966637477711166L));
        }

        DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, comment,
                1, true,
                TranslationManager.getTranslation(StringDecoder.decode(1689966560168299838L)), subtitle, listener);
    }

    /**
     * The third argument receives allowKeyboard from onEvaluateClick and is forwarded as
     * openComment's keyboard flag; it does not read the allowComment field.
     */
    private void onDialogContinue(String title, String subtitle, boolean allowComment, DialogInterface dialog, int which) {
        openComment(title, subtitle, allowComment);
    }

    /**
     * Types 206 and 210 share one pair of labels, and every other type, 207 included, uses the
     * other pair. hasReviewer picks the label within the pair.
     */
    private void updateButtonText() {
        if (evaluationType == 206
                || evaluationType == 210) {

            if (userPeriod.hasReviewer()) {
                binding.buttonSetFinished.setText(TranslationManager.getTranslation(StringDecoder.decode(1689968845090901310L)));
            } else {
                binding.buttonSetFinished.setText(TranslationManager.getTranslation(StringDecoder.decode(1689968767781489982L)));
            }
        } else {
            if (userPeriod.hasReviewer()){
                binding.buttonSetFinished.setText(TranslationManager.getTranslation(StringDecoder.decode(1689968690472078654L)));
            } else {
                binding.buttonSetFinished.setText(TranslationManager.getTranslation(StringDecoder.decode(1689968626047569214L)));
            }
        }
    }
}
