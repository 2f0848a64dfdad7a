/*
 * Row of two buttons for an evaluation period block: buttonChanges saves the block's question
 * answers, and buttonAnswers sends them, with or without a comment. The constructor stores its
 * inputs, then colors the buttons, installs their listeners and sets visibility once. Visibility
 * depends on screen type, edit rights, the showAll and editable flags, period state and block
 * type. Both handlers ask the BlockQuestionPresenter whether the answers are valid and show a
 * toast if not. Otherwise they go through a dialog, which ends in saveQuestions or sendQuestions
 * or hands the data to a comment dialog.
 */
package evaluations;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.binding.BlockButtonsItemBinding;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;
import ui2.BlockQuestionPresenter;

public class PeriodBlockView extends LinearLayout {

    ///// ATTRIBUTES //////
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int screenType;
    private boolean editable;
    private boolean showAll;
    private BlockQuestionPresenter callback;
    private BlockButtonsItemBinding binding;

    public PeriodBlockView(Context context, UserPeriodComplete userPeriod, PeriodBlock block, int screenType,
                           boolean editable, boolean showAll, BlockQuestionPresenter callback) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = block;
        this.screenType = screenType;
        this.editable = editable;
        this.showAll = showAll;
        this.callback = callback;
        setupViews();
    }

    private void updateVisibility() {
        // Visible only on screen type 207 with getCanEdit equal to 1, and then when the block has
        // questions or when showAll is false and editable is true. For example, showAll false,
        // editable true and zero questions still shows it.
        if (screenType == 207 && periodBlock.getCanEdit() == 1) {
            if (showAll) {
                if (periodBlock.getBlockQuestions().size() > 0) {
                    binding.buttonChanges.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonChanges.setVisibility(View.GONE);
                }
            } else {
                // editable can show the button only when showAll is false; with showAll true, the
                // question count alone decides.
                if (editable) {
                    binding.buttonChanges.setVisibility(View.VISIBLE);
                } else {
                    if (periodBlock.getBlockQuestions().size() > 0) {
                        binding.buttonChanges.setVisibility(View.VISIBLE);
                    } else {
                        binding.buttonChanges.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            binding.buttonChanges.setVisibility(View.GONE);
        }

        // The send button needs screen type 207, period state 1 or 3, and a block type other than
        // 2; unlike the save button, it ignores getCanEdit and the question count.
        if (screenType == 207 &&
                (userPeriod.getState() == 1 ||
                        userPeriod.getState() == 3) &&
                periodBlock.getType() != 2) {
            binding.buttonAnswers.setVisibility(View.VISIBLE);
        } else {
            binding.buttonAnswers.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689415726317620542L));
        // With attachToRoot true, the inflated buttons become children of this view.
        binding = BlockButtonsItemBinding.inflate(inflater, this, true);
        binding.buttonChanges.setText(TranslationManager.get(StringDecoder.decode(1689415657598143806L)));
        binding.buttonAnswers.setText(TranslationManager.get(StringDecoder.decode(1689415636123307326L)));
        applyColors();
        setupClickListeners();
        // updateVisibility runs only here, so later changes to the block or flags do not update
        // the buttons until a new view is built.
        updateVisibility();
    }

    private void setupClickListeners() {
        binding.buttonChanges.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validity is checked at tap time, not when the listeners are installed.
                if (callback.isValid()) {
                    DialogUtils.showConfirmDialog((BaseActivity) context,
                            TranslationManager.get(StringDecoder.decode(1689416941793365310L)),
                            TranslationManager.get(StringDecoder.decode(1689416920318528830L)),
                            TranslationManager.get(StringDecoder.decode(1689416825829248318L)),
                            TranslationManager.get(StringDecoder.decode(1689416804354411838L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The block id and question list are read when the dialog
                                    // listener fires, so edits made meanwhile are included.
                                    callback.saveQuestions(periodBlock.getId(), periodBlock.getBlockQuestions());
                                }
                            });
                } else {
                    // On invalid answers a toast replaces any dialog and nothing is saved.
                    Toast.makeText(context, TranslationManager.get(StringDecoder.decode(1689416774289640766L)),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.buttonAnswers.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback.isValid()) {
                    // Three paths. A block that takes comments and has none opens the comment
                    // dialog. A block that takes comments and already has one confirms, then sends
                    // with that comment. A block that takes no comments confirms, then sends with
                    // whatever getComment returns.
                    if (periodBlock.getCanComment() == 1) {
                        if (TextUtils.isEmpty(periodBlock.getComment())) {
                            // No sendQuestions call is made on this path; the callback, block id
                            // and questions are handed to the comment dialog instead, with false
                            // as its second argument where CommentView2 passes true.
                            DialogUtils.showCommentDialog((BaseActivity) context, false, periodBlock.getComment(),
                                    TranslationManager.get(StringDecoder.decode(1689416344792911166L)),
                                    TranslationManager.get(StringDecoder.decode(1689416254598597950L)),
                                    TranslationManager.get(StringDecoder.decode(1689416155814350142L)),
                                    callback, periodBlock.getId(), periodBlock.getBlockQuestions());
                        } else {
                            DialogUtils.showConfirmDialog((BaseActivity) context,
                                    TranslationManager.get(StringDecoder.decode(1689416134339513662L)),
                                    TranslationManager.get(StringDecoder.decode(1689416112864677182L)),
                                    TranslationManager.get(StringDecoder.decode(1689416022670363966L)),
                                    TranslationManager.get(StringDecoder.decode(1689416001195527486L)),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the existing comment unchanged along with the block id
                                    // and questions.
                                    callback.sendQuestions(
                                            periodBlock.getComment(), periodBlock.getId(),
                                            periodBlock.getBlockQuestions());
                                }
                            });
                        }
                    } else {
                        DialogUtils.showConfirmDialog((BaseActivity) context,
                                TranslationManager.get(StringDecoder.decode(1689415971130756414L)),
                                TranslationManager.get(StringDecoder.decode(1689415949655919934L)),
                                TranslationManager.get(StringDecoder.decode(1689415859461606718L)),
                                TranslationManager.get(StringDecoder.decode(1689415837986770238L)),
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.sendQuestions(
                                        periodBlock.getComment(), periodBlock.getId(),
                                        periodBlock.getBlockQuestions());
                            }
                        });
                    }
                } else {
                    // Same validation toast as the save button, shown instead of any dialog.
                    Toast.makeText(context, TranslationManager.get(StringDecoder.decode(1689415807921999166L)),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void applyColors() {
        // Both buttons share one resource color; getColor(int) on Resources is deprecated from API
        // 23 but still returns the color.
        int color = context.getResources().getColor(R.color.other_evaluations_1);

        binding.buttonChanges.setColorButton(color);
        binding.buttonAnswers.setColorButton(color);
    }
}
