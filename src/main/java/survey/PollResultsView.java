/*
 * Adds one PollOptionView per VoteCount, in list order, to the inflated container. The total vote
 * count and the top count computed here are shared by every row.
 */
package survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.binding.VotesViewBinding;
import strings.StringDecoder;

public class PollResultsView extends LinearLayout {

    Context context;
    private VotesViewBinding binding;

    public PollResultsView(Context context, ArrayList<VoteCount> votes) {

        super(context);
        this.context = context;
        populate(votes);
    }

    private void populate(ArrayList<VoteCount> votes) {

        binding = VotesViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689468928077516094L)), this, true);

        int icon;

        // The list must not be empty, since Collections.max throws on an empty collection; each
        // option's votes are summed into the total that every bar is sized against.
        int totalVotes = 0;

        // Obtenemos la opción más votada
        VoteCount winnerOption = Collections.max(votes, new VoteComparator());

        // Obtenemos numero de votaciones totales para la encuesta
        for (int i = 0; i < votes.size(); i++) {

            totalVotes = totalVotes + votes.get(i).votes;
        }

        for (VoteCount option : votes) {

            // The option id is passed on as the row's icon resource, and -1 hides the icons.
            icon = option.optionId;
            // All tied options count as winners: with votes 3, 5 and 5 the total is 13, and both
            // rows with 5 are highlighted.
            boolean winner = option.votes == winnerOption.votes;
            PollOptionView item = new PollOptionView(context);
            item.bindVoteResult(option, icon, totalVotes, winner);
            binding.container.addView(item);
        }
    }

    //-----------------------------------------------------------------
    // Comparador de opciones por número de votos
    //-----------------------------------------------------------------
    public class VoteComparator implements Comparator<VoteCount> {

        /**
         * Orders by vote count ascending, so Collections.max picks the highest count; equal counts
         * compare as 0.
         */
        @Override
        public int compare(VoteCount o1, VoteCount o2) {

            if (o1.getVotes() < o2.getVotes()) {

                return -1;
            }

            else if (o1.getVotes() == o2.getVotes()) {

                return 0;
            }

            else {

                return 1;
            }
        }
    }
}
