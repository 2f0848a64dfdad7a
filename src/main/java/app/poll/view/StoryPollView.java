/*
 * Shows the poll attached to a story and lets the user vote on it. setUp picks the display: while
 * the user has not voted and the end date is still ahead it shows the option list, tappable only
 * when votable; otherwise it shows the results, and below either one it shows an ended notice or a
 * deadline line. A poll counts as a quiz when any option is marked correct, and that flag picks
 * the translated texts and goes to the results and the listener. Tapping an option opens a confirm
 * dialog, and confirming reports the story id, option id, quiz flag and correctness to the
 * StoryListener.
 */
package app.poll.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.PollContainerViewBinding;
import app.feed3.StoryListener;
import app.resources.BaseActivity;
import app.util.DateUtils;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.beans.Story;

import java.util.Date;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class StoryPollView extends LinearLayout {

    Context context;
    private Story story;
    private StoryListener listener;
    /**
     * quiz is set once in setUp from hasCorrectOption and read by every text getter.
     */
    private boolean votable, quiz;
    private PollContainerViewBinding binding;

    public StoryPollView(Context context, Story story, StoryListener listener, boolean votable) {
        super(context);
        this.context = context;
        this.story = story;
        this.listener = listener;
        this.votable = votable;
        setUp();
    }

    /**
     * The tapped view is a PollOptionsView label whose tag holds its PollOptions.
     */
    private void onOptionTapped(View view) {
        PollOptions option = (PollOptions) view.getTag();
        // context must be a BaseActivity for the cast to hold; the message appends a decoded
        // separator and the option's text to the quiz or poll confirmation text.
        DialogUtils.showConfirmDialog((BaseActivity) context, getTitleConfirm(),
                getMsgConfirm().concat(StringDecoder.decode(1689474309671537982L)).concat(option.getText()),
                TranslationManager.getTranslation(StringDecoder.decode(1689474301081603390L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689474271016832318L)),
                (dialog, which) -> onVoteConfirmed(option, dialog, which));
    }

    private void setUp() {

        binding = PollContainerViewBinding
                .inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689474709103496510L)), this, true);

        Date finishDate = DateUtils.parseDate(story.getPoll().getDate_to());
        Date currentDate = new Date();

        // Computed before the branches below because the results view and all the text getters
        // depend on it.
        quiz = hasCorrectOption();

        // Options are shown only for an unvoted story whose end date is after now; a voted story
        // or an ended poll shows results.
        if (story.getVoted() == 0 && finishDate.after(currentDate)) {
            View.OnClickListener listener = null;
            if (votable) {
                listener = view -> onOptionTapped(view);
            }
            binding.container.addView(
                    new PollOptionsView(
                            context,
                            story.getPoll(),
                            listener
                    ));
        } else {
            binding.container.addView(new PollResultsView(context, story.getPoll(), quiz));
        }

        binding.container.setClickable(false);
        binding.endPoll.setVisibility(VISIBLE);

        // An end date exactly equal to now does not count as ended here, so the deadline line is
        // shown, while the branch above already chose results.
        if (finishDate.before(currentDate)) {
            binding.endPoll.setText(getTextEnded());
        } else {
            // The deadline text is followed by a decoded separator and the end date reformatted
            // with a decoded pattern.
            String remaining = getTextDeadline().concat(StringDecoder.decode(1689474640384019774L)).concat(
                    DateUtils.formatDateString(story.getPoll().getDate_to(), StringDecoder.decode(1689474631794085182L)));
            binding.endPoll.setText(remaining);
        }
    }

    private boolean hasCorrectOption() {
        boolean hasCorrect = false;
        for (PollOptions option : story.getPoll().getOptions()) {
            if (option.isCorrect()) {
                hasCorrect = true;
            }
        }
        return hasCorrect;
    }

    private String getMsgConfirm() {
        if (quiz) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474240952061246L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474172232584510L));
        }
    }

    private String getTextDeadline() {
        if (quiz) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474558779641150L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474481470229822L));
        }
    }

    private String getTextEnded() {
        if (quiz) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474421340687678L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474356916178238L));
        }
    }

    private String getTitleConfirm() {
        if (quiz) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474116398009662L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689474056268467518L));
        }
    }

    /**
     * dialog and which are unused; the vote is reported only through the listener.
     */
    private void onVoteConfirmed(PollOptions option, DialogInterface dialog, int which) {
        listener.onFilterChanged(story.getId(), option.getId(), quiz, option.isCorrect());
    }
}
