/*
 * Shows a user's score breakdown in a RecyclerView. initPresenter hides the empty state and passes
 * the profile's activity scores to showScores. On its first call, showScores creates and attaches
 * a ScoreAdapter; later calls only swap its data.
 */
package app.score;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Score;

import app.model2.UserProfile;

import java.util.ArrayList;

import app.profile.detail.DetailOptionListView;
import app.profile.detail.DetailOptionView;

public class ScorePresenter implements DetailOptionView {
    private final DetailOptionListView view;
    private RecyclerView recyclerView;
    private UserProfile data;
    private int totalScore;
    private ScoreAdapter adapter;

    public ScorePresenter(DetailOptionListView view, RecyclerView recyclerView, UserProfile data, int totalScore) {
        this.view = view;
        this.recyclerView = recyclerView;
        this.data = data;
        this.totalScore = totalScore;
    }

    /**
     * A null list is ignored and leaves the view unchanged. The footer total comes from the
     * profile's score detail, not from the constructor's totalScore.
     */
    private void showScores(ArrayList<Score> scores) {
        if (scores != null) {
            if (adapter == null) {
                adapter = new ScoreAdapter(view.getContext(), scores, data.getScoreDetail().getTotalScore());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(scores);
            }
        }
    }

    @Override
    public void addActionButton() {
    }

    @Override
    public void initPresenter() {
        view.setEmptyState(false);
        showScores(data.getScoreDetail().getActivitySum());
    }
}
