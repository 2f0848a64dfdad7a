/*
 * Binds one UserPeriodComplete evaluation into a RecyclerView list: a header row, one row per
 * period block, a chart row only when some comment text exists, and a final row hosting an
 * EvaluationButtonsView. getItemCount, getItemViewType and isCommentPosition share one layout
 * rule, and onCreateViewHolder inflates the matching binding for each type. Which badges, icons
 * and detail areas show depends on the evaluation type, the evaluation state and readOnly. Binding
 * block rows accumulates anyUnanswered, which the last row hands to its buttons view.
 * onViewAttachedToWindow animates each block's score bar the first time its position is reached,
 * and setEvaluation swaps the data and clears this shared state.
 */
package evaluation.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.evaluation.view.EvaluationButtonsView;
import app.evaluation.view.EvaluationCommentsView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import de.hdodenhof.circleimageview.CircleImageView;

import strings.StringDecoder;

import app.util.GlideHelper;
import app.util.TranslationManager;

import app.binding.PeriodHeaderBinding;
import app.binding.ItemBlockBinding;
import app.binding.PeriodContainerViewBinding;

public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; CHART is
     * the row built with EvaluationCommentsView and COMMENTS the final row built with
     * EvaluationButtonsView.
     */
    private static final int HEADER       = 0;
    private static final int BLOCK        = 1;
    private static final int CHART        = 2;
    private static final int COMMENTS     = 3;
    /**
     * Highest adapter position whose score bar has been animated; -1 lets the first block row
     * (position 1) animate, and setEvaluation puts it back to -1.
     */
    private int lastAnimatedPosition      = -1;
    /**
     * Set when any bound block has a required question with no selected option; only setEvaluation
     * clears it, and the last row reads it when it builds its EvaluationButtonsView.
     */
    private boolean anyUnanswered         = false;
    /**
     * Scratch flag for the block currently being bound, cleared at the start of each block bind.
     */
    private boolean blockUnanswered       = false;
    private Context context;
    private UserPeriodComplete evaluation;
    private final int evaluationType;
    private final boolean readOnly;
    private final View.OnClickListener blockClickListener;
    private final EvaluationItemListener itemListener;
    /**
     * Most recent comments view; replaced each time the chart row is bound.
     */
    private EvaluationCommentsView chartView;

    /**
     * evaluation must not be null, since getItemCount and every bind dereference it.
     */
    public EvaluationAdapter(Context context, UserPeriodComplete evaluation, int evaluationType, boolean readOnly,
                             View.OnClickListener blockClickListener, EvaluationItemListener itemListener) {
        this.context = context;
        this.evaluation = evaluation;
        this.evaluationType = evaluationType;
        this.readOnly = readOnly;
        this.blockClickListener = blockClickListener;
        this.itemListener = itemListener;
    }

    /**
     * Builds the filled part of a block's score bar: zero width, layout weight equal to the score
     * fraction, colored by getScoreColor. A partial bar (weight < 1) rounds only its left corners,
     * so its right edge stays square inside the rounded track; a full bar rounds all four.
     */
    private LinearLayout createScoreBar(float weight){
        LinearLayout scoreBar = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        scoreBar.setLayoutParams(params);
        scoreBar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getScoreColor(weight));
        if (weight < 1) {
            gradientDrawable.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        scoreBar.setBackground(gradientDrawable);
        return scoreBar;
    }

    /**
     * Resets the animation marker and the unanswered flag so bars animate again and the flag is
     * rebuilt as blocks rebind; notifyDataSetChanged then rebinds every row.
     */
    public void setEvaluation(UserPeriodComplete evaluation) {
        this.evaluation = evaluation;
        this.lastAnimatedPosition = -1;
        this.anyUnanswered = false;
        notifyDataSetChanged();
    }
    /**
     * One header, one row per block, the final buttons row, plus the chart row when hasComments is
     * true; e.g. 3 blocks with a comment give 6 rows, without one 5.
     */
    @Override
    public int getItemCount() {
        int total = evaluation.getPeriodBlocks().size() + 2;
        if (hasComments()) {
            total++;
        }
        return total;
    }

    /**
     * With 3 blocks, position 0 is HEADER and 1 to 3 are BLOCK; if comments exist 4 is CHART and 5
     * is COMMENTS, otherwise 4 is COMMENTS.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;
        if (position <= evaluation.getPeriodBlocks().size()) return BLOCK;
        if (isCommentPosition(position)) return CHART;
        return COMMENTS;
    }

    /**
     * Dispatches on holder class rather than view type. Since holders are recycled between rows,
     * most branches set both the shown and the hidden case of each view they touch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EvaluationHeaderHolder) {
            EvaluationHeaderHolder header = (EvaluationHeaderHolder) holder;
            // The avatar load is skipped without a Context; the click handler below is attached
            // either way and passes the same image URL to itemListener.
            if (context != null) {
                GlideHelper.getAppRequestManager(context.getApplicationContext())
                        .load(evaluation.getEvaluatedImage())
                        .into(header.avatarImage);
            }
            header.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.loadImage(header.avatarImage, evaluation.getEvaluatedImage());
                }
            });
            // Labels join a translation lookup with a decoded separator; the score fields show the
            // evaluation's raw values.
            header.evaluatorLabel.setText(TranslationManager.getTranslation(StringDecoder.decode(1689965078404582718L)) + StringDecoder.decode(1689965031159942462L));
            header.scoreText.setText(evaluation.getScore());
            header.maxScoreText.setText(StringDecoder.decode(1689965022570007870L) + evaluation.getMaxScore());

            // For type 206 the status badge shows in states 2, 3, 4 and 7; every other type also
            // shows it in state 1, with a different stroke color.
            if (evaluationType == 206) {
                if (evaluation.getState() == 2 ||
                        evaluation.getState() == 3 ||
                        evaluation.getState() == 4 ||
                        evaluation.getState() == 7) {
                    header.statusBadge.setVisibility(View.VISIBLE);
                    // mutate() gives this view its own drawable state, so setting the stroke does
                    // not change other views whose background comes from the same resource.
                    GradientDrawable background = (GradientDrawable) header.statusBadge.getBackground().mutate();
                    background.setStroke(5, context.getResources().getColor(R.color.my_evaluations_1));
                } else {
                    header.statusBadge.setVisibility(View.GONE);
                }
            } else {
                if (evaluation.getState() == 1 ||
                        evaluation.getState() == 2 ||
                        evaluation.getState() == 3 ||
                        evaluation.getState() == 4 ||
                        evaluation.getState() == 7) {
                    header.statusBadge.setVisibility(View.VISIBLE);
                    GradientDrawable background = (GradientDrawable) header.statusBadge.getBackground().mutate();
                    background.setStroke(5, context.getResources().getColor(R.color.other_evaluations_1));
                } else {
                    header.statusBadge.setVisibility(View.GONE);
                }
            }

            header.evaluationTitleText.setText(evaluation.getEvaluationTitle());
            header.titleText.setText(evaluation.getTitle());
            // The reviewer line needs both a non-empty reviewer name and type 207 or 210; every
            // other case hides it, clearing what a recycled holder showed.
            if (!TextUtils.isEmpty(evaluation.getReviewerName())) {
                if (evaluationType == 207 || evaluationType == 210) {
                    header.reviewerText.setVisibility(View.VISIBLE);
                    header.reviewerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689965013980073278L)) + StringDecoder.decode(1689964975325367614L) + evaluation.getReviewerName());
                } else {
                    header.reviewerText.setVisibility(View.GONE);
                }
            } else {
                header.reviewerText.setVisibility(View.GONE);
            }

            header.evaluatorNameText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964962440465726L)) + StringDecoder.decode(1689964919490792766L) + evaluation.getEvaluatorName());
            // When getAskEvaluated() is 0, one more translated phrase follows the evaluated name;
            // any other value shows only the label and the name.
            if (evaluation.getAskEvaluated() == 0) {
                header.evaluatedNameText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964906605890878L)) + StringDecoder.decode(1689964863656217918L) + evaluation.getEvaluatedName() + StringDecoder.decode(1689964850771316030L) + TranslationManager.getTranslation(StringDecoder.decode(1689964837886414142L)) + StringDecoder.decode(1689964756282035518L));
            } else {
                header.evaluatedNameText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964747692100926L)) + StringDecoder.decode(1689964704742427966L) + evaluation.getEvaluatedName());
            }

            // The document icon needs an editable screen and a non-empty document path; its click
            // passes that path to itemListener.openDocument.
            if (!readOnly && !TextUtils.isEmpty(evaluation.getDocumentDpt())) {
                header.documentIcon.setVisibility(View.VISIBLE);
                header.documentIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.documentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.openDocument(evaluation.getDocumentDpt());
                    }
                });
            } else {
                header.documentIcon.setVisibility(View.GONE);
            }

            // Attachment icon: type 207 or 210, not read-only, and state 1, 2, 3 or 7; unlike the
            // status badge, state 4 hides it.
            if ((evaluationType == 207 || evaluationType == 210) && !readOnly &&
                    (evaluation.getState() == 1 || evaluation.getState() == 2 || evaluation.getState() == 3 || evaluation.getState() == 7)) {
                header.attachmentIcon.setVisibility(View.VISIBLE);
                header.attachmentIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.attachmentIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.showAttachment();
                    }
                });
            } else {
                header.attachmentIcon.setVisibility(View.GONE);
            }

            // Share icon: type 207 or 210 and not read-only, in any state; the numeric ids are
            // turned into strings for openEvaluation.
            if ((evaluationType == 207 || evaluationType == 210) && !readOnly) {
                header.shareIcon.setVisibility(View.VISIBLE);
                header.shareIcon.setColorFilter(context.getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                header.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.openEvaluation(String.valueOf(evaluation.getEvaluationId()), String.valueOf(evaluation.getEvaluatedId()), evaluation.getEvaluatedName());
                    }
                });
            } else {
                header.shareIcon.setVisibility(View.GONE);
            }

            // States 0 to 9 each get a translated label and a tint on the label background, with
            // pairs sharing a color (3 and 7, 4 and 9, 5 and 8). Any other state sets neither, so
            // a recycled holder keeps its previous label and tint.
            switch (evaluation.getState()) {
                case 0:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964691857526078L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 1:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964657497787710L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.turquoise), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 2:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964584483343678L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 3:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964502878965054L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.my_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 4:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964421274586430L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 5:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964382619880766L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 6:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964339670207806L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.pink), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 7:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964309605436734L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.my_evaluations_1), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 8:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964245180927294L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    break;
                case 9:
                    header.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689964154986614078L)));
                    header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof PeriodBlockHolder) {
            // Adapter position 1 is block index 0, so the header offset is removed before indexing
            // getPeriodBlocks().
            position -= 1;
            PeriodBlock block = evaluation.getPeriodBlocks().get(position);
            PeriodBlockHolder blockHolder = (PeriodBlockHolder) holder;
            // One blockClickListener serves every row, so the block index stored as the root
            // view's tag is what tells the rows apart.
            blockHolder.setTag(position);
            // A row goes inert (no click, disabledOverlay hidden) only when its block has no
            // questions, the state is not 0 and the block type is not 2; otherwise it is clickable
            // with disabledOverlay shown.
            if (block.getBlockQuestions().size() == 0 && evaluation.getState() != 0 && block.getType() != 2) {
                blockHolder.getRoot().setOnClickListener(null);
                blockHolder.disabledOverlay.setVisibility(View.GONE);
            } else {
                blockHolder.getRoot().setOnClickListener(blockClickListener);
                blockHolder.disabledOverlay.setVisibility(View.VISIBLE);
            }

            blockHolder.titleText.setText(block.getTitle());
            // Question count, then a decoded separator, then a translated word.
            blockHolder.questionCountText.setText(block.getBlockQuestions().size() + StringDecoder.decode(1689964064792300862L) + TranslationManager.getTranslation(StringDecoder.decode(1689964056202366270L)));
            blockHolder.scoreText.setText(block.getScore());
            blockHolder.maxScoreText.setText(StringDecoder.decode(1689964013252693310L) + block.getMaxScoreBlock());

            // Score fraction for the bar: score "7" over max "10" gives 0.7. Both values are
            // parsed from strings, so a non-numeric one throws NumberFormatException here.
            float weight = Float.parseFloat(block.getScore()) / Float.parseFloat(block.getMaxScoreBlock());
            // Forces exactly 1 whenever score equals max; with both "0" the division gives NaN,
            // and this check turns it into a full bar.
            if (Float.valueOf(block.getScore()).equals(Float.valueOf(block.getMaxScoreBlock()))) {
                weight = 1;
            }
            // Clears the bar from a previous bind so the container holds one bar, which
            // onViewAttachedToWindow reads as child 0.
            blockHolder.scoreBarContainer.removeAllViews();
            blockHolder.scoreBarContainer.addView(createScoreBar(weight));

            // The track behind the bar uses the same color at alpha 25 out of 255, rounded on all
            // corners.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(getScoreColor(weight), 25));
            gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
            blockHolder.scoreBarContainer.setBackground(gradientDrawable);

            // Detail area: type 206 shows it in states 2, 3, 4 and 7; other types in states 1, 2,
            // 3, 4 and 7, but never for a block of type 2.
            if (evaluationType == 206) {
                if (evaluation.getState() == 2 ||
                        evaluation.getState() == 3 ||
                        evaluation.getState() == 4 ||
                        evaluation.getState() == 7) {
                    blockHolder.detailContainer.setVisibility(View.VISIBLE);
                } else {
                    blockHolder.detailContainer.setVisibility(View.GONE);
                }
            } else {
                if ((evaluation.getState() == 1 ||
                        evaluation.getState() == 2 ||
                        evaluation.getState() == 3 ||
                        evaluation.getState() == 4 ||
                        evaluation.getState() == 7)
                        && block.getType() != 2) {
                    blockHolder.detailContainer.setVisibility(View.VISIBLE);
                } else {
                    blockHolder.detailContainer.setVisibility(View.GONE);
                }
            }

            // The unanswered icon shows only for type 207 in state 1 when the block reports it has
            // not reached its expected value.
            if (!(block.reachExpectedValue())
                    && evaluationType == 207
                    && evaluation.getState() == 1) {
                blockHolder.unansweredIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.unansweredIcon.setVisibility(View.GONE);
            }

            // The edit icon needs block canEdit 1, type 207 and state 0.
            if (block.getCanEdit() == 1
                    && evaluationType == 207
                    && evaluation.getState() == 0) {
                blockHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.editIcon.setVisibility(View.GONE);
            }
            // Stops at the first required question whose selected option id is -1; type-2 blocks
            // never count. Because anyUnanswered is only ever set here, it covers just the blocks
            // bound so far and a later bind of a complete block does not clear it.
            blockUnanswered = false;
            for (BlockQuestion question : block.getBlockQuestions()) {
                if (question.getSelectedOptionId() == -1 && !question.isOptional() && block.getType() != 2) {
                    blockUnanswered = true;
                    anyUnanswered = true;
                    break;
                }
            }
            // Same type and state condition as the unanswered icon, but driven by missing required
            // answers rather than the expected value.
            if (evaluationType == 207 && evaluation.getState() == 1 && blockUnanswered && block.getType() != 2) {
                blockHolder.warningIcon.setVisibility(View.VISIBLE);
            } else {
                blockHolder.warningIcon.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind; each icon's click shows a short translated
            // Toast.
            blockHolder.unansweredIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689965185778765118L)), Toast.LENGTH_SHORT).show();
                }
            });

            blockHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689965293152947518L)), Toast.LENGTH_SHORT).show();
                }
            });

            blockHolder.warningIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689964004662758718L)), Toast.LENGTH_SHORT).show();
                }
            });

            // Tints are applied whether or not each icon is visible.
            blockHolder.unansweredIcon.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
            blockHolder.editIcon.setColorFilter(context.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
            blockHolder.warningIcon.setColorFilter(context.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
            blockHolder.disabledOverlay.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        } else if (holder instanceof ChartHolder) {
            // removeAllViews keeps views from stacking on rebind; a fresh EvaluationCommentsView
            // is built each time and kept in chartView.
            ChartHolder chartHolder = (ChartHolder) holder;
            chartHolder.container.removeAllViews();
            chartView = new EvaluationCommentsView(context, evaluation, (ChartHolder) holder);
            chartHolder.container.addView(chartView);
        } else if (holder instanceof CommentHolder) {
            // The buttons view gets anyUnanswered as it stands at this bind, so a block bound
            // afterwards only reaches it when this row is bound again.
            CommentHolder commentHolder = (CommentHolder) holder;
            commentHolder.container.removeAllViews();
            EvaluationButtonsView buttonsView = new EvaluationButtonsView(context, evaluation, evaluationType, anyUnanswered, itemListener);
            commentHolder.container.addView(buttonsView);
        }
    }

    /**
     * BLOCK and any unknown type fall through to a block holder. CHART and COMMENTS inflate the
     * same container layout but get different holder classes, which is how onBindViewHolder tells
     * them apart.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            PeriodHeaderBinding binding = PeriodHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EvaluationHeaderHolder(binding);
        } else if (viewType == CHART) {
            PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChartHolder(binding);
        } else if (viewType == COMMENTS) {
            PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentHolder(binding);
        }else {
            ItemBlockBinding binding = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PeriodBlockHolder(binding);
        }
    }

    /**
     * Only block rows animate. Child 0 is the bar added during binding, which happens before the
     * row is attached.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (!(holder instanceof PeriodBlockHolder)) {
            return;
        }


        PeriodBlockHolder blockHolder = (PeriodBlockHolder) holder;
        LinearLayout scoreBar = (LinearLayout) blockHolder.scoreBarContainer.getChildAt(0);
        // Hidden first so the bar does not show at full width before the delayed animation starts.
        scoreBar.setVisibility(View.INVISIBLE);

        // Only positions beyond the last animated one animate, so scrolling back shows bars at
        // once; e.g. after rows 1 to 4 have animated, reattaching row 2 shows its bar directly
        // while row 5 animates.
        if (blockHolder.getPosition() > lastAnimatedPosition) {
            // After 200 ms the bar becomes visible and an ObjectAnimator drives the property named
            // by the decoded string on a WeightWrapper, from 0 to the bar's layout weight, over
            // 400 ms with deceleration.
            scoreBar.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scoreBar.setVisibility(View.VISIBLE);

                    ObjectAnimator animator = ObjectAnimator.ofFloat(new WeightWrapper(scoreBar), StringDecoder.decode(1689970159350893886L),
                            new float[]{0, ((LinearLayout.LayoutParams) scoreBar.getLayoutParams()).weight});
                    animator.setDuration(400);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                }
            }, 200);

            // Recorded when the animation is scheduled, not when it runs, so reattaching the same
            // row at once does not schedule a second one.
            lastAnimatedPosition = blockHolder.getPosition();
        }else {
            scoreBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * statusBadge is the binding's layoutScore, whose background must be a GradientDrawable
     * because onBindViewHolder casts it to set the stroke.
     */
    public static class EvaluationHeaderHolder  extends RecyclerView.ViewHolder {
        private final View rootView;
        CircleImageView avatarImage;
        LinearLayout statusBadge;
        TextView evaluatorLabel;
        TextView scoreText;
        TextView maxScoreText;
        TextView evaluationTitleText;
        TextView titleText, reviewerText;
        TextView evaluatorNameText;
        TextView evaluatedNameText;
        TextView stateText;
        ImageView documentIcon;
        ImageView attachmentIcon;
        ImageView shareIcon;

        public EvaluationHeaderHolder(PeriodHeaderBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.avatarImage = binding.imageUser;
            this.statusBadge = binding.layoutScore;
            this.evaluatorLabel = binding.totalScore;
            this.scoreText = binding.score;
            this.maxScoreText = binding.maxScore;
            this.evaluationTitleText = binding.evaluation;
            this.titleText = binding.period;
            this.reviewerText = binding.reviewer;
            this.evaluatorNameText = binding.evaluator;
            this.evaluatedNameText = binding.evaluated;
            this.stateText = binding.status;
            this.documentIcon = binding.showDocument;
            this.attachmentIcon = binding.showEvaluations;
            this.shareIcon = binding.previousEvaluations;
        }
    }

    /**
     * The root is kept so getRoot and setTag act on the clickable row itself; disabledOverlay is
     * the binding's nextButton.
     */
    public static class PeriodBlockHolder  extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView titleText;
        TextView questionCountText;
        LinearLayout detailContainer;
        TextView scoreText;
        TextView maxScoreText;
        LinearLayout scoreBarContainer;
        ImageView unansweredIcon, editIcon, warningIcon, disabledOverlay;
        public PeriodBlockHolder(ItemBlockBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.titleText = binding.block;
            this.questionCountText = binding.questions;
            this.detailContainer = binding.scoreLayout;
            this.scoreText = binding.score;
            this.maxScoreText = binding.maxScore;
            this.scoreBarContainer = binding.percentageLayout;
            this.unansweredIcon = binding.goalsButton;
            this.editIcon = binding.editButton;
            this.warningIcon = binding.warningIcon;
            this.disabledOverlay = binding.nextButton;
        }
        public View getRoot() {
            return rootView;
        }
        public void setTag(Object object) {
            rootView.setTag(object);
        }
    }

    /**
     * Wraps the same container layout as CommentHolder; only the class separates the chart row
     * from the buttons row in onBindViewHolder.
     */
    public static class ChartHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        FrameLayout container;
        public ChartHolder(PeriodContainerViewBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.container = binding.layout;
        }
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        FrameLayout container;
        public CommentHolder(PeriodContainerViewBinding binding){
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.container = binding.layout;
        }
    }

    /**
     * Every weight maps to the same green resource; the parameter does not change the result.
     */
    private int getScoreColor(float weight) {
        return context.getResources().getColor(R.color.green);
    }

    // Animation target wrapping a view laid out in a LinearLayout.
    public static class WeightWrapper {
        private View view;

        /**
         * Throws IllegalArgumentException for a view without LinearLayout.LayoutParams; bars from
         * createScoreBar always pass because they are given such params.
         */
        public WeightWrapper(View view) {
            if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                throw new IllegalArgumentException(StringDecoder.decode(1689971933172387134L));
            }
            this.view = view;
        }
    }

    /**
     * True only at position block count + 1 when hasComments holds; e.g. with 3 blocks and a
     * comment, position 4.
     */
    private boolean isCommentPosition(int position){
        return position == (evaluation.getPeriodBlocks().size() + 1) && hasComments();
    }

    /**
     * Any one non-null, non-empty comment from the evaluator, the evaluated person or the reviewer
     * adds the chart row.
     */
    private boolean hasComments(){
        return !TextUtils.isEmpty(evaluation.getEvaluatorComment()) || !TextUtils.isEmpty(evaluation.getEvaluatedComment()) || !TextUtils.isEmpty(evaluation.getReviewerComment());
    }
}
