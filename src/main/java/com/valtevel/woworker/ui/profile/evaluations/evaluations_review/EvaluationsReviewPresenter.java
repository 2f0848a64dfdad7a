/*
 * Sits between EvaluationsReviewActivity and EvaluationsReviewModel, turning the model's period
 * lists into adapter updates, empty states and progress calls on the view. The constructor sets up
 * in a fixed order: attach to the model, act on the intent, draw the cached response, then start a
 * network refresh. The last received list is kept whole, and the filter always works from it, so
 * turning the filter off restores every period.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ReviewerPeriodList;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;
import app.reviewers.PeriodPresenter;
import app.reviewers.PeriodView;
import app.reviewers.ReviewerListView;
import app.reviewers.ReviewerPeriodAdapter;

import java.util.ArrayList;

class EvaluationsReviewPresenter implements PeriodView {

    private final ReviewerListView view;
    private static final String logTag = StringDecoder.decode(1689417057757482302L);
    private final PeriodPresenter model;
    private ReviewerPeriodAdapter adapter;
    private final int requestCode;
    /**
     * The last full list, from the cache or the network. It is null until one parses, and
     * setFilterOn does nothing while it is null.
     */
    private ReviewerPeriodList response;

    public EvaluationsReviewPresenter(ReviewerListView view, Intent intent) {
        this.view = view;
        this.model = new EvaluationsReviewModel(view.getContext());
        this.model.attachView(this);

        requestCode = 210;
        // Runs before anything is drawn, so when the intent names a period, its detail opens while
        // this list is still loading.
        handleIntent(intent);

        // Show the cached response first, then refresh from the server
        String oldResponse = model.getCachedResponse();
        // A cached list is drawn only if it parses and its status is 1. A parse error is logged,
        // and the screen then waits for loadPeriods.
        if (!TextUtils.isEmpty(oldResponse)) {
            try {
                response = ResponseParser.parseReviewerPeriodList(oldResponse);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689417315455520062L), StringDecoder.decode(1689417199491403070L), e);
            }

            if (response != null && response.getStatus() == 1) {
                showPeriods(response.getReviewerPeriods());
            }
        }

        loadPeriods();
    }

    /**
     * An empty list shows the empty state. The adapter is built once, on the first non-empty list;
     * later lists only go through setData, so the same adapter stays on the RecyclerView.
     */
    private void showPeriods(ArrayList<ReviewerPeriod> periodList) {
        if (periodList.size() > 0) {
            view.hideEmptyState();
            if (adapter == null) {
                adapter = new ReviewerPeriodAdapter(view.getContext(), periodList, v -> onItemClick(v));
                view.setReviewerAdapter(adapter);
            } else {
                adapter.setData(periodList);
            }
        } else {
            view.showNoResults();
        }
    }

    /**
     * Keeps only periods whose state is 7. For example, states [7, 3, 7] give a list of two; if
     * none match, showPeriods shows the empty state.
     */
    private void filterPeriods() {
        ArrayList<ReviewerPeriod> filtered = new ArrayList<>();

        for (ReviewerPeriod period : response.getReviewerPeriods()) {
           if (period.getState() == 7) {
                filtered.add(period);
           }
        }

        showPeriods(filtered);
    }

    private void onItemClick(View v) {
        // Each row's tag must be its ReviewerPeriod, and its user period id must parse as an int,
        // or parseInt throws NumberFormatException.
        ReviewerPeriod period = (ReviewerPeriod) v.getTag();
        view.openPeriodDetail(Integer.parseInt(period.getUserPeriodId()));
    }

    private void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra(StringDecoder.decode(1689417152246762814L))) {
                // The id extra is read as a string and must be numeric for parseInt.
                String periodId = intent.getStringExtra(StringDecoder.decode(1689417105002122558L));
                view.openPeriodDetail(Integer.parseInt(periodId));
            }
        }
    }

    @Override
    public void showPeriod(ReviewerPeriodList response) {
        this.response = response;
        showPeriods(response.getReviewerPeriods());
    }

    @Override
    public void setFilterOn(boolean filterOn) {
        if (response != null) {
            if (filterOn) {
                filterPeriods();
            } else {
                showAllPeriods();
            }
        }
    }

    private void showAllPeriods() {
        showPeriods(response.getReviewerPeriods());
    }

    @Override
    public void loadPeriods() {
        model.loadPeriods();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String progressMessage, boolean showTransparentBackground) {
        view.showMessage(progressMessage);
    }
}
