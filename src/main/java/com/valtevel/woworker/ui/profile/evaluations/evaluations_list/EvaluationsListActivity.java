/*
 * Hosts a collapsing-toolbar screen that lists evaluation periods in an expandable list grouped by
 * evaluation, acting as the view half of a presenter/interactor pair. onCreate inflates the
 * binding and installs the toolbar, and only then builds the presenter, whose constructor calls
 * back into setHeader and may call collapseHeader or openDetail, so those must find the binding
 * ready. The presenter pushes data through setAdapter, expandGroups, showContent and
 * showEmptyState, and drives the blocking progress through showMessage and finishLoading. A tapped
 * period either opens the detail screen, whose result may trigger a presenter refresh, or shows an
 * alert or a report confirmation, depending on its state.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation.EvaluationListAdapter;
import app.resources.BaseActivity;
import app.binding.ActivityListEvaluationsBinding;
import dialogs.DialogUtils;
import strings.StringDecoder;
import app.util.TranslationManager;

public class EvaluationsListActivity extends BaseActivity implements EvaluationsListView {

    /**
     * Built in onCreate; onChildClick, resetToolbar and the transition listener dereference it, so
     * they assume onCreate has already run.
     */
    private EvaluationsListPresenter presenter;
    /**
     * Inflated view binding; every view update in this class goes through it.
     */
    private ActivityListEvaluationsBinding binding;

    @Override
    public Activity getActivity() {
        // The presenter hands this activity to the list adapter as its Activity.
        return this;
    }

    @Override
    public void setAdapter(EvaluationListAdapter adapter) {
        // Called once by the presenter, when the first non-empty result arrives; later results
        // update the same adapter instead.
        binding.list.setAdapter(adapter);
    }

    @Override
    public void expandGroups(int groupCount) {

        // Expands groups 0 to groupCount-1, and a count of 0 expands nothing; because onGroupClick
        // consumes taps, the groups then stay open.
        for (int i = 0; i < groupCount; i++) {
            binding.list.expandGroup(i);
        }

    }

    @Override
    public void errorService(HappyException ex) {
        // Error display is delegated to the shared handling in BaseActivity.
        super.handleError(ex);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; the presenter builds its interactor
        // from it and openDetail builds its Intent from it.
        return getApplicationContext();
    }

    @Override
    public void showAlert(String title, String msg) {

        // A dialog cannot be attached to a finishing or destroyed window, so the message is
        // dropped in that case.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, msg);
        }

    }

    /**
     * Pairs with showMessage; the interactor's success and failure paths both end here through the
     * presenter.
     */
    @Override
    public void finishLoading() {

        // Hide
        hideBlockingProgress();

    }

    /**
     * Type 206, the presenter's default, takes the my_evaluations color pair and one translated
     * title, and any other type takes the other_evaluations pair. A non-empty name replaces that
     * title with a translated template whose tokens are filled with it, so the name "Team A" ends
     * up inside the template text.
     */
    @Override
    public void setHeader(int evaluationType, String name) {

        int primaryColor;
        int secondaryColor;
        String headerName;

        if (evaluationType == 206) {

            primaryColor = getResources().getColor(R.color.my_evaluations_1);
            secondaryColor = getResources().getColor(R.color.my_evaluations_2);
            headerName = TranslationManager.getTranslation(StringDecoder.decode(1689421262530465086L));

        } else {

            primaryColor = getResources().getColor(R.color.other_evaluations_1);
            secondaryColor = getResources().getColor(R.color.other_evaluations_2);

            headerName = TranslationManager.getTranslation(StringDecoder.decode(1689421198105955646L));

        }

        if (!TextUtils.isEmpty(name)) {

            String message = TranslationManager.getTranslation(StringDecoder.decode(1689421095026740542L));
            headerName = AppUtils.replaceTokens(message, String.valueOf(name));

        }

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The back arrow is tinted white to match the white titles; resetToolbar later
            // re-tints it with the primary color.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Change colors
        GradientDrawable gradientDrawable = (GradientDrawable) binding.appBar.getBackground();
        // The cast above requires the app bar background to be a GradientDrawable; the gradient
        // then runs bottom-left to top-right, from the primary color to the secondary one.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[]{primaryColor, secondaryColor});

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);

        // Both scrims use the primary color, so the collapsed bar and the status bar match the
        // gradient's starting color.
        binding.toolbarLayout.setStatusBarScrimColor(primaryColor);
        binding.toolbarLayout.setContentScrimColor(primaryColor);
        binding.toolbarLayout.setTitle(headerName);

        resetStatusBarColor();

    }

    @Override
    public void showMessage(String message) {

        // The message is set before the progress is shown, so the indicator appears with the
        // current text.
        setProgressMessage(message);
        showBlockingProgress();

    }

    @Override
    public void showContent() {

        // Removes any EmptyView added by showEmptyState before the list is shown again.
        removeEmptyView(binding.containerData);
        binding.list.setVisibility(View.VISIBLE);

    }

    @Override
    public void showEmptyState() {

        // Find
        EmptyView emptyView = findEmptyView(binding.containerData);

        // Create
        if (emptyView == null) {

            // An existing EmptyView is reused, so repeated empty results do not stack views; a new
            // one fills the container and is inserted at child index 1 of containerData.
            emptyView = new EmptyView(getActivity());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            emptyView.setLayoutParams(params);
            binding.containerData.addView(emptyView, 1);

        }

        // The message and icon are applied on every call, to a reused view as well as to a new
        // one.
        String emptyMessage = TranslationManager.getTranslation(StringDecoder.decode(1689421030602231102L));

        emptyView.showEmptyMessage(emptyMessage, R.drawable.wow_icon_empty_state_posts);

        // Update
        binding.list.setVisibility(View.GONE);

    }

    /**
     * Opens the period's report URL with an implicit Intent whose action is a decoded constant;
     * its signature matches the confirm dialog's click listener.
     */
    private void openReport(Period period, DialogInterface dialog, int which) {

        Intent intent = new Intent(StringDecoder.decode(1689420472256482622L), Uri.parse(period.getReportUrl()));
        startActivity(intent);

    }

    /**
     * Starts DetailPeriodActivity with three extras (the row id, whether a cache key is set and
     * the evaluation type) through resultLauncher, with onDetailResult as the callback.
     */
    @Override
    public void openDetail(int rowId, int evaluationType, boolean hasCacheKey)
    {

        final Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(1689420966177721662L), rowId);
        intent.putExtra(StringDecoder.decode(1689420901753212222L), hasCacheKey);
        intent.putExtra(StringDecoder.decode(1689420811558899006L), evaluationType);
        resultLauncher.launch(intent, result -> this.onDetailResult(result));

    }

    private void onDetailResult(ActivityResult result)
    {

        // Only result code 141 triggers presenter.refresh; any other code, including the cancelled
        // result of a plain back press, leaves the list as it is.
        if (result.getResultCode() == 141)
        {

            presenter.refresh();

        }

    }

    /**
     * super.onBackPressed runs first; the toolbar is then reset and the finish waits for the
     * shared element return transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content-transitions feature must be requested before setContentView adds content,
        // otherwise the window rejects the request.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityListEvaluationsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        setSupportActionBar(binding.toolbar);

        // Created only after the binding and the support action bar exist, because its constructor
        // calls setHeader at once.
        presenter = new EvaluationsListPresenterImpl(this, getIntent());

        // On a fresh launch that carries a particular extra, loading is deferred until the shared
        // element enter transition ends; after recreation, or without the extra, data loads at
        // once.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689421326954974526L))) {

            Transition transition = getWindow().getSharedElementEnterTransition();

            transition.addListener(new Transition.TransitionListener()
            {
                @Override
                public void onTransitionStart(Transition transition)
                {
                }

                @Override
                public void onTransitionResume(Transition transition)
                {
                }

                @Override
                public void onTransitionPause(Transition transition)
                {
                }

                @Override
                public void onTransitionCancel(Transition transition)
                {
                }

                @Override
                public void onTransitionEnd(Transition endedTransition)
                {
                    // The load is posted with a 1 ms delay on the main looper, so it runs after
                    // this end callback has returned.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(this::loadAfterTransition, 1);

                    // This refers to the outer local transition captured by the listener, so the
                    // listener removes itself and the load happens once.
                    transition.removeListener(this);
                }

                private void loadAfterTransition()
                {
                    presenter.loadEvaluations();
                }
            });

        }

        else
        {
            presenter.loadEvaluations();
        }

        binding.list.setOnGroupClickListener(EvaluationsListActivity::onGroupClick);
        binding.list.setOnChildClickListener(this::onChildClick);

    }

    // Consumes group clicks so the groups stay expanded
    private static boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {

        return true;

    }

    /**
     * With a cache key set, the detail screen always opens. Otherwise, state 4 shows an alert when
     * the report URL is empty, or else a confirm dialog that opens the report; state 5 shows an
     * alert; any other state opens the detail screen. Returning false leaves the click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {

        // The cast assumes the list's adapter is the EvaluationListAdapter installed by
        // setAdapter.
        Period period = (Period) ((EvaluationListAdapter) parent.getExpandableListAdapter())
                .getChild(groupPosition, childPosition);

        int rowId = period.getId();

        if (presenter.hasCacheKey()) {

            openDetail(rowId, presenter.getEvaluationType(), presenter.hasCacheKey());

        } else if (period.getState() == 4) {

            if (TextUtils.isEmpty(period.getReportUrl())) {

                showAlert(StringDecoder.decode(1689420760019291454L), TranslationManager.getTranslation(StringDecoder.decode(1689420755724324158L)));

            } else {

                DialogUtils.showConfirmDialog(this,
                        StringDecoder.decode(1689420669824978238L),
                        TranslationManager.getTranslation(StringDecoder.decode(1689420665530010942L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689420613990403390L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689420592515566910L)),
                        (dialog, which) -> openReport(period,dialog,which));

            }

        } else if (period.getState() == 5) {

            showAlert(StringDecoder.decode(1689420562450795838L), TranslationManager.getTranslation(StringDecoder.decode(1689420558155828542L)));

        } else {

            openDetail(rowId, presenter.getEvaluationType(), presenter.hasCacheKey());

        }

        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button mirrors the back path (reset the toolbar, then finish after the
        // transition) but skips super.onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Acts only when no cache key is set: it re-tints the back arrow with AppUtils.colorPrimary,
     * clears both scrims to transparent, and hides the toolbar and the list before the finishing
     * transition starts.
     */
    private void resetToolbar() {

        if (!presenter.hasCacheKey()) {

            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            Drawable upArrow;

            if (actionBar != null) {

                upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

                if (upArrow != null) {
                    upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }

            }

            binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            binding.list.setVisibility(View.GONE);

        }

    }

    /**
     * Collapses the app bar and turns off nested scrolling on the scroll container, so scrolling
     * the content cannot expand the header again; the presenter calls this when a cache key is
     * present.
     */
    @Override
    public void collapseHeader() {

        binding.appBar.setExpanded( false );
        ViewCompat.setNestedScrollingEnabled( binding.nestedScroll , false );

    }

}
