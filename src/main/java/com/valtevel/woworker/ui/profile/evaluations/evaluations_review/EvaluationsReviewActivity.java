/*
 * Shows a list of review periods under a collapsing gradient header and acts as the view for
 * EvaluationsReviewPresenter, which owns loading and filtering. onCreate builds the layout and
 * header, then creates the presenter. On a fresh start whose intent carries a certain extra, it
 * waits until the shared-element enter transition ends; otherwise it creates it at once. The
 * presenter pushes results back through the ReviewerListView callbacks: adapter, empty state,
 * progress and errors. Tapping a period launches DetailPeriodActivity for a result, and a result
 * code of 141 makes the presenter reload the periods.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.util.TranslationManager;
import app.resources.BaseActivity;
import app.binding.ReviewsListBinding;
import app.reviewers.PeriodView;
import app.reviewers.ReviewerListView;
import app.reviewers.ReviewerPeriodAdapter;

public class EvaluationsReviewActivity extends BaseActivity implements ReviewerListView {

    private ReviewsListBinding binding;
    private PeriodView presenter;
    /**
     * Filter state shared by toggleFilter and updateFabColors. It starts false, so the button
     * first draws unhighlighted and the presenter shows the full list.
     */
    boolean highlighted = false;

    /**
     * Runs only once the presenter exists, so a click on the filter button can never reach a null
     * presenter. The colours are applied before the listener, so the button matches highlighted
     * before it becomes clickable.
     */
    private void setupListeners() {
        updateFabColors();
        binding.filterButton.setOnClickListener(v -> toggleFilter(v));

    }

    /**
     * Flips the flag, forwards it to the presenter, then repaints. The presenter ignores the flag
     * while it has no response, so a toggle before data arrives only changes the button colours.
     */
    private void toggleFilter(View v) {
        highlighted = !highlighted;
        presenter.setFilterOn(highlighted);
        updateFabColors();
    }

    /**
     * Prepares the screen for the return transition. The back arrow is retinted with
     * AppUtils.colorPrimary instead of white, both scrims are set to 0 (fully transparent), and
     * the toolbar and list are hidden. Both back paths call this just before
     * supportFinishAfterTransition.
     */
    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrowDrawable != null) {
                arrowDrawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrowDrawable);
            }
        }
        binding.toolbarLayout.setStatusBarScrimColor(0);
        binding.toolbarLayout.setContentScrimColor(0);
        binding.toolbar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * 141 is the code DetailPeriodActivity sets when the user presses back. Any other code,
     * including a cancelled launch, leaves the list as it is.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == 141) {
            presenter.loadPeriods();
        }
    }

    /**
     * The two states swap the same pair of colours. Highlighted is a filled other_evaluations_1
     * background with a white icon; otherwise the background is white and the icon is
     * other_evaluations_1.
     */
    private void updateFabColors() {
        if (highlighted) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.other_evaluations_1)));
            binding.filterButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            binding.filterButton.setColorFilter(getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Colours the header with a diagonal gradient from other_evaluations_1 to other_evaluations_2,
     * and sets a translated title and a white back arrow.
     */
    public void setupHeader() {
        int startColor = getResources().getColor(R.color.other_evaluations_1);
        int endColor = getResources().getColor(R.color.other_evaluations_2);
        String mainTitle = TranslationManager.getTranslation(StringDecoder.decode(1689418500866493758L));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrowDrawable != null) {
                arrowDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrowDrawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The cast needs the app bar background in the layout to be a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable gradientDrawableHeader = (GradientDrawable) binding.appBar.getBackground();
        gradientDrawableHeader.setOrientation(GradientDrawable.Orientation.BL_TR);
        int[] colors = {startColor, endColor};
        gradientDrawableHeader.setColors(colors);
        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        // Both scrims use the gradient's start colour, so the collapsed toolbar shows a solid
        // colour matching one end of the gradient.
        binding.toolbarLayout.setStatusBarScrimColor(startColor);
        binding.toolbarLayout.setContentScrimColor(startColor);
        binding.toolbarLayout.setTitle(mainTitle);

        resetStatusBarColor();
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void hideEmptyState() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResults() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView; requesting a window feature
        // after content has been set throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ReviewsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        setupHeader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Set divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // On a fresh start with this extra present, presenter creation waits for the
        // shared-element enter transition. After a restore, or without the extra, the else branch
        // creates the presenter immediately.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689418565291003198L))) {
            Transition sharedTransition =
                    getWindow().getSharedElementEnterTransition();

            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // initPresenter is posted with a 1 ms delay on the main looper instead of
                    // being called inside the callback. The listener then removes itself, so a
                    // later transition cannot create a second presenter.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        initPresenter();
                    }, 1);

                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                // Until this runs, presenter is null and the filter button has no click listener.
                private void initPresenter() {
                    presenter = new EvaluationsReviewPresenter(EvaluationsReviewActivity.this, getIntent());
                    setupListeners();
                }
            });
        } else {
            presenter = new EvaluationsReviewPresenter(this, getIntent());
            setupListeners();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openPeriodDetail(int userPeriodId) {
        Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(1689418419262115134L), userPeriodId);
        intent.putExtra(StringDecoder.decode(1689418354837605694L), false);
        intent.putExtra(StringDecoder.decode(1689418264643292478L), 210);
        resultLauncher.launch(intent, result -> onDetailResult(result));
    }

    @Override
    public void setReviewerAdapter(ReviewerPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
