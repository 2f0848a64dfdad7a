/*
 * Lists the user's expenses with pull-to-refresh, an empty state, a filter screen and an add
 * button, while the presenter decides what to load and calls back into this activity. onCreate
 * passes the intent extras to the presenter before building the toolbar, because the title comes
 * from presenter.getTabTitle, and then calls start. Each child screen (detail, filter, add) is
 * opened through resultLauncher with its own callback, and that callback decides whether to reload
 * or to apply a new filter. Result code 157 coming back from the detail screen becomes RESULT_OK
 * for this screen's own caller.
 */
package com.valtevel.woworker.ui.profile.expenses.my_expenses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;
import app.binding.ActivityListFilterBinding;
import app.expenses.ui.ExpenseAdapter;
import app.network.BaseRequest;
import app.network.FilterParams;
import strings.StringDecoder;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import expense.ExpenseListView;
import expense.ExpensePresenter;
import expense.ExpenseView;

public class MyExpensesActivity extends BaseActivity implements ExpenseListView {

    /**
     * Created in onCreate; it holds the toolbar, the recycler view, the swipe refresh and the add
     * button used by the callbacks.
     */
    private ActivityListFilterBinding binding;

    /**
     * Created with this activity as its list view; it supplies titles and the tab state, and it
     * receives reloads and filters.
     */
    private ExpenseView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpensePresenter(this);
        // This must run before setupToolbar, since the toolbar title reads the tab title from the
        // restored presenter state.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        setupToolbar();

        presenter.start();
    }

    @SuppressWarnings("ALL")
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {

            // The tab title sits between two fixed fragments and is parsed as HTML, so any markup
            // in the fragments is rendered.
            final Spanned title = Html.fromHtml(StringDecoder.decode(1689446143276010814L) + presenter.getTabTitle() + StringDecoder.decode(1689446044491763006L));
            actionbar.setTitle(title);

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

                actionbar.setHomeAsUpIndicator(upArrow);
            }

            setStatusBarColor(getResources().getColor(R.color.profile_expenses_1));
            actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.profile_expenses_1)));


            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void showMessage(String message) {
        // Stopping the swipe spinner here leaves the blocking progress as the only loading
        // indicator on screen.
        setProgressMessage(message);
        showBlockingProgress();

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setupLayoutManager() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void setAdapter(ExpenseAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoData() {
        // An existing empty view is reused, so repeated calls do not stack views. A new one goes
        // in at index 0, which draws first and so sits behind the other children.
        EmptyView emptyView = findEmptyView();
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(emptyView, 0);
        }
        // The message comes from presenter.getTitle with the documents icon, and the layout params
        // are replaced after the view is shown.
        emptyView.showEmptyMessage(presenter.getTitle(), R.drawable.wow_icon_empty_state_docs);
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The list is hidden while the empty view is shown; showList reverses this.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @SuppressWarnings("ConstantConditions")
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        // Scans only the direct children of the root and returns the first EmptyView it finds, or
        // null when there is none.
        for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
            View v = binding.getRoot().getChildAt(i);
            if (v instanceof EmptyView) {
                emptyView = (EmptyView) v;
                break;
            }
        }
        return emptyView;
    }

    @Override
    public void showList() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            // The empty view is removed rather than hidden, so the next showNoData creates a new
            // one.
            binding.getRoot().removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Muestra la pantalla de detalle del gasto.
     *
     * @param id ID del gasto.
     */
    @Override
    public void openExpense(String id) {
        final Intent i = new Intent(this, ExpenseDetailActivity.class);
        final Bundle data = new Bundle();
        // Only the id is passed; the detail screen hands these extras to its presenter through
        // restoreState.
        data.putString(StringDecoder.decode(1689446010132024638L), id);
        i.putExtras(data);

        resultLauncher.launch(i, this::onDetailResult);
    }

    private void onDetailResult(ActivityResult result) {

        // The detail screen sets 157 when the expense was edited or marked as changed, and here it
        // becomes RESULT_OK for this screen's caller. The reload happens for every result code,
        // including a cancel.
        if (result.getResultCode() == 157) {
            setResult(RESULT_OK);
        }
        presenter.reload();
    }

    @Override
    public void setupAddButton() {
        binding.addButton.setOnClickListener(this::onFabClick);
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.profile_expenses_1)));
        // The listener and the tint are set on every tab, but the button is visible only on the
        // personal tab.
        if (presenter.isPersonalTab()) {
            binding.addButton.setVisibility(View.VISIBLE);
        } else {
            binding.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.profile_expenses_1), getResources().getColor(R.color.profile_expenses_2), getResources().getColor(R.color.profile_expenses_2));
        // A pull triggers onRefresh, and finishLoading or showMessage later stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // Nothing is cleared locally; the presenter reloads and calls back through the view
        // methods.
        presenter.reload();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
        // Hides both indicators, so the blocking progress and the pull spinner end together.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Abre la opción para filtrar la búsqueda
     *
     * @param request body con los datos del filtro.
     */
    @Override
    public void openFilter(BaseRequest request) {
        Intent i = new Intent(MyExpensesActivity.this, FilterActivity.class);
        Bundle data = new Bundle();
        // The current request and the EXPENSES filter type are passed, so the filter screen starts
        // from the filters now applied.
        data.putSerializable(StringDecoder.decode(1689445997247122750L), request);
        data.putSerializable(StringDecoder.decode(1689445967182351678L), FilterParams.EXPENSES);
        i.putExtras(data);
        resultLauncher.launch(i, this::onFilterResult);
    }

    private void onFilterResult(ActivityResult result) {

        // The filter changes only on RESULT_OK with both data and extras present; otherwise the
        // current filter stays. The request read under its key goes to applyFilter as it is.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    BaseRequest request = (BaseRequest) bundle.getSerializable(StringDecoder.decode(1689445945707515198L));
                    presenter.applyFilter(request);
                }
            }
        }
    }

    @Override
    public void openAddExpense() {
        // Launched without extras, unlike the edit path in the detail screen, which passes the
        // expense.
        final Intent i = new Intent(this, ExpenseAddActivity.class);
        resultLauncher.launch(i, this::onAddResult);
    }

    private void onAddResult(ActivityResult result) {
        // Reloads only on RESULT_OK, and unlike onDetailResult it leaves this screen's own result
        // unchanged.
        if (result.getResultCode() == RESULT_OK) {
            presenter.reload();
        }
    }

    private void onFabClick(View view) {
        // The click goes through the presenter instead of calling openAddExpense directly.
        presenter.addExpense();
    }
}
