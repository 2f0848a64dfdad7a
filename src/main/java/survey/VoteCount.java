/*
 * Pairs an option id with its vote count; classes in this package read both fields directly.
 */
package survey;

public class VoteCount {

    int optionId;

    int votes;

    public VoteCount(int optionId, int votes) {

        this.optionId = optionId;
        this.votes = votes;
    }

    public int getVotes() {
        return votes;
    }
}
