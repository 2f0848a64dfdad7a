/*
 * Hosts the settlements list screen. On creation it inflates the binding, builds the presenter,
 * passes it the intent extras, styles the toolbar and then starts the presenter, which calls back
 * through the SettlementsListView methods here. The presenter chooses between the list and an
 * empty state, and this activity adds or removes an EmptyView child of the root layout and toggles
 * the recycler view to match. Opening a settlement or the filter screen goes through
 * resultLauncher, and each result feeds back into the presenter as a reload or a new filter.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseView;
import app.base.SettlementsListView;
import app.binding.ActivityListFilterBinding;
import app.network.BaseRequest;
import app.network.FilterParams;
import app.resources.BaseActivity;

import strings.StringDecoder;

public class SettlementListActivity extends BaseActivity implements SettlementsListView {

    private BaseView presenter;
    private ActivityListFilterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created and given the extras before setupToolbar because the title
        // comes from presenter.getTitle, which depends on the restored mode.
        presenter = new SettlementListPresenterImpl(this);
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        setupToolbar();
        presenter.start();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // The title is the presenter's title wrapped in two decoded fragments and parsed as
            // HTML.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689442217675902270L) + presenter.getTitle() + StringDecoder.decode(1689442118891654462L)));
            // The back arrow is tinted white with SRC_ATOP so it shows against the coloured bar;
            // if the drawable cannot be loaded, the default indicator stays.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            // The status bar and the action bar share the profile_expenses_1 colour.
            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Scans only the direct children of the root and returns the first EmptyView, or null.
     * showEmptyView relies on this to avoid adding a second one, and showList relies on it to
     * remove the existing one.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View view = binding.getRoot().getChildAt(i);
            if (view instanceof EmptyView) return (EmptyView) view;
        }
        return null;
    }

    private void onDetailResult(ActivityResult result) {
        // Only result code 157 counts as a change. In that case this screen reports RESULT_OK to
        // its own caller and reloads; any other code, including a cancel, leaves the list as it
        // is.
        if (result.getResultCode() == 157) {
            setResult(Activity.RESULT_OK);
            presenter.reload();
        }
    }

    @Override
    public void openSettlement(String id) {
        Intent intent = new Intent(getContext(), SettlementDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail presenter reads its settlement id from these extras in restoreState.
        bundle.putString(StringDecoder.decode(1689442032992308542L), id);
        intent.putExtras(bundle);
        resultLauncher.launch(intent, this::onDetailResult);
    }

    @Override
    public void showList() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.getRoot().removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as blocking progress, and a running pull-to-refresh spinner is
        // stopped so the two indicators do not overlap.
        setProgressMessage(message);
        showBlockingProgress();
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setupLayoutManager() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void hideAddButton() {
        binding.addButton.setVisibility(View.GONE);
    }

    private void onFilterResult(ActivityResult result) {
        // Only an OK result with non-null data and extras carries a filter. The serializable is
        // cast to BaseRequest and handed to the presenter, which stores it and reloads.
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    BaseRequest filter = (BaseRequest) extras.getSerializable(StringDecoder.decode(1689442020107406654L));
                    presenter.applyFilter(filter);
                }
            }
        }
    }

    @Override
    public void openFilter(BaseRequest filter) {
        Intent intent = new Intent(this, FilterActivity.class);
        Bundle bundle = new Bundle();
        // The current filter, which may be null, is sent together with FilterParams.SETTLEMENTS
        // under separate keys, so the filter screen receives both the preset values and the list
        // kind.
        bundle.putSerializable(StringDecoder.decode(1689442084531916094L), filter);
        bundle.putSerializable(StringDecoder.decode(1689442054467145022L), FilterParams.SETTLEMENTS);
        intent.putExtras(bundle);
        resultLauncher.launch(intent, this::onFilterResult);
    }

    @Override
    public void setupSwipeRefresh() {
        // The refresh spinner cycles through three colours, with profile_expenses_2 listed twice.
        binding.swipeRefresh.setColorSchemeColors(
                getResources().getColor(R.color.profile_expenses_1),
                getResources().getColor(R.color.profile_expenses_2),
                getResources().getColor(R.color.profile_expenses_2));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);

    }

    @Override
    public void showEmptyView() {
        EmptyView emptyView = findEmptyView();
        // The EmptyView is created only when absent, with zero width and full height, and inserted
        // at index 0 so it is drawn beneath the later children.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(
                    new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                            0,
                            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
            );
            binding.getRoot().addView(emptyView, 0);
        }

        emptyView.showEmptyMessage(presenter.getEmptyMessage(), R.drawable.wow_icon_empty_state_docs);
        // These params are then replaced with RelativeLayout match-parent ones on every call,
        // including when an existing EmptyView is reused.
        emptyView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        // Hiding the recycler leaves only the empty view in place; showList reverses this.
        binding.recyclerView.setVisibility(View.GONE);

    }

    private void onRefresh() {
        presenter.reload();
    }

    @Override
    public void showSettlementList(SettlementListAdapter settlementListAdapter) {
        binding.recyclerView.setAdapter(settlementListAdapter);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context rather than the activity; callers that need the activity use
     * getActivity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
