/*
 * Shows a poll's outcome as one PollOptionView per option, each bound with the total vote count
 * and whether it has the top count. The constructor inflates the container, then addResults sums
 * the votes and finds the maximum before adding the rows in the poll's order. showAnswers is
 * passed to every row unchanged.
 */
package app.poll.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.PollContainerViewBinding;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.Collections;
import java.util.Comparator;

import strings.StringDecoder;

import survey.PollOptionView;

public class PollResultsView extends LinearLayout {
    Context context;
    private Poll poll;
    private boolean showAnswers;
    private PollContainerViewBinding binding;

    public PollResultsView(Context context, Poll poll, boolean showAnswers) {
        super(context);
        this.context = context;
        this.poll = poll;
        this.showAnswers = showAnswers;
        addResults();
    }

    private void addResults() {
        binding = PollContainerViewBinding
                .inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689474013318794558L)), this, true);

        // A null or empty option list leaves only the empty container, and Collections.max would
        // throw on an empty list.
        if (poll.getOptions() == null || poll.getOptions().size() <= 0) {
            return;
        }

        int votes = 0;
        // Finds an option with the most votes through VotesComparator; only its count is used
        // below.
        PollOptions max = Collections.max(poll.getOptions(), new VotesComparator());
        for (PollOptions option : poll.getOptions()) {
            votes += option.getVotes();
        }

        for (PollOptions option : poll.getOptions()) {
            // Every option tied with the top count is flagged, so votes 3, 5, 5 flag the last two.
            boolean max_votes = option.getVotes() == max.getVotes();
            PollOptionView view = new PollOptionView(context);
            view.bindPollOption(option, votes, max_votes, showAnswers);
            binding.container.addView(view);
        }
    }

    /**
     * Orders options by ascending vote count; equal counts compare as 0.
     */
    public static class VotesComparator implements Comparator<PollOptions> {

        @Override
        public int compare(PollOptions lhs, PollOptions rhs) {
            int result;
            if (lhs.getVotes() < rhs.getVotes()) {
                result = -1;
            } else if (lhs.getVotes() == rhs.getVotes()) {
                result = 0;
            } else {
                result = 1;
            }
            return result;
        }
    }
}
