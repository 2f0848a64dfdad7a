/*
 * Shows a searchable list of entries for one evaluation period taken from the launching intent,
 * and opens a detail screen for the chosen entry. The activity is the passive side of a presenter.
 * onCreate builds the list view, creates SearchPeriodPresenter, hands it the intent extras and
 * calls load. From then on the presenter drives the screen through the PeriodScreen callbacks:
 * title, list or empty view, adapter, progress and errors. User input flows the other way: the
 * search key, text edits, pull-to-refresh and the filter menu item each call a presenter method,
 * and the presenter reads alertsEnabled back through isAlertFilterOn.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.BaseActivity;
import strings.StringDecoder;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ActivitySearchPeriodBinding;
import app.evaluations.ui.PeriodAdapter;
import app.evaluations.ui.PeriodListView;
import app.evaluations.ui.PeriodScreen;
import app.util.TranslationManager;

public class SearchPeriodActivity extends BaseActivity implements PeriodScreen {

    private ActivitySearchPeriodBinding binding;
    /**
     * Typed as the PeriodListView interface; every user action on this screen is forwarded to it.
     */
    private PeriodListView presenter;
    /**
     * Tracks the filter menu icon: false shows every period, true keeps only the narrowed subset
     * (see isAlertFilterOn).
     */
    private boolean alertsEnabled = false;
    /**
     * Set in onPrepareOptionsMenu and null until the menu is first prepared; toggleAlertIcon uses
     * it and is called only from a menu selection.
     */
    private MenuItem filterMenuItem;

    /**
     * Only the keyboard's search action runs a search. Returning false leaves the event
     * unconsumed, so the editor's own handling still runs. If exactly one entry matches, the
     * presenter opens it directly.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = v.getText().toString();
            presenter.search(input);
        }
        return false;
    }

    /**
     * Flips alertsEnabled, swaps the icon to match the new state, then tints the newly set
     * drawable white as onPrepareOptionsMenu does.
     */
    private void toggleAlertIcon() {
        if (alertsEnabled) {
            filterMenuItem.setIcon(R.drawable.evaluations_icon_alert_off);
            alertsEnabled = false;
        } else {
            filterMenuItem.setIcon(R.drawable.evaluations_icon_alert_on);
            alertsEnabled = true;
        }
        filterMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
    }

    private void onDetailResult(ActivityResult result) {
        // The detail screen answers with 141 when the periods have to be reloaded
        if (result.getResultCode() == 141) {
            // reload asks the repository for the period's data again.
            presenter.reload();
        }
    }

    @Override
    public void setupSearch() {
        // Three hooks are set. The search key runs search, while the clearable field's listener
        // and every text edit both re-run applyFilters, so the list follows the typed text and the
        // current alert filter.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        binding.searchEditText.setListener(() -> onSearchTextChanged());
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.applyFilters();
            }
        });
    }

    @Override
    public void openDetail(Bundle b) {
        Intent intent = new Intent(this, DetailPeriodActivity.class);
        intent.putExtras(b);
        // The answer comes back through onDetailResult.
        resultLauncher.launch(intent, result -> onDetailResult(result));
    }

    @Override
    public void setTitle(String title) {
        // Installs the toolbar as the action bar each time a title is set, before the bar is
        // styled.
        setSupportActionBar(binding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // The title is wrapped in fixed decoded markup and rendered through Html.fromHtml.
            actionbar.setTitle(Html.fromHtml(StringDecoder.decode(1689975227412303166L) + title + StringDecoder.decode(1689975128628055358L)));
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (backArrow != null) {
                backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionbar.setHomeAsUpIndicator(backArrow);
            }

            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
            // Masking with 0xFFFFFF keeps only the red, green and blue bytes and drops the alpha,
            // so 0xFF2196F3 becomes 0x2196F3. The masked value is formatted to text and parsed
            // back by Color.parseColor for the bar background.
            final String hex = String.format(StringDecoder.decode(1689975094268316990L), 0xFFFFFF & ContextCompat.getColor(this, R.color.other_evaluations_1));
            actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            // The status bar gets the same theme color as the action bar.
            setStatusBarColor(getResources().getColor(R.color.other_evaluations_1));

        }
    }

    @Override
    public void showMessage(String s) {
        // The blocking progress shown here stays up until finishLoading hides it.
        setProgressMessage(s);
        showBlockingProgress();
    }

    @Override
    public void showList() {
        // Used for a non-empty list; showEmptyView is the counterpart for zero entries.
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every back press and finishes without calling the
        // superclass handler.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getActivity returns this activity, so the layout manager gets the activity context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The presenter needs the layout manager and binding in place, since restoreState sets the
        // title and load may set the adapter.
        presenter = new SearchPeriodPresenter(this);
        if (getIntent() != null) {
            // restoreState must run before load, which reads the period it stores;
            // without extras that period stays null.
            presenter.restoreState(getIntent().getExtras());
        }
        // load shows any cached copy first, then starts a network reload, and at its end attaches
        // the search listeners.
        presenter.load();
        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);

        // Pull-to-refresh reloads from the network; the presenter stops the spinner when the
        // repository answers or fails.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        AppUtils.applyDefaultTint(binding.searchEditText);
        // The hint text comes from TranslationManager under a decoded key.
        binding.searchEditText.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689975257477074238L)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the menu_type filter item picked up by
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_type) {
            // The branch follows the old flag, before toggleAlertIcon flips it. Turning the filter
            // on narrows the shown list to alert states. Turning it off rebuilds the list from the
            // full response and the search text.
            if (alertsEnabled) {
                presenter.clearAlertFilter();
            } else {
                presenter.filterAlertPeriods();
            }
            toggleAlertIcon();
        }
        // The superclass result is returned for every item, menu_type included.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean displayed = super.onPrepareOptionsMenu(menu);
        // Re-read on each preparation so filterMenuItem refers to the item of the current menu.
        this.filterMenuItem = menu.findItem(R.id.menu_type);
        filterMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        return displayed;
    }

    private void onRefresh() {
        // Takes the network path of load without reading the cache.
        presenter.reload();
    }

    private void onSearchTextChanged() {
        presenter.applyFilters();
    }

    @Override
    public void setAdapter(PeriodAdapter periodAdapter) {
        // Called once, on the first non-empty result; later results replace the adapter's data
        // instead.
        binding.recyclerView.setAdapter(periodAdapter);
    }

    @Override
    public ClearableEditText getSearchField() {
        return binding.searchEditText;
    }

    @Override
    public boolean isAlertFilterOn() {
        // applyFilters reads this to decide whether to keep only alert-state entries.
        return alertsEnabled;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        // Handed out so the presenter can stop the refresh spinner.
        return binding.swipeRefreshLayout;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        // Ends the blocking progress opened by showMessage; the repository triggers it after both
        // success and failure.
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() { return this; }

    @Override
    public Context getContext() {
        // Returns the application context, so the repository built from it keeps that context
        // rather than this activity.
        return getApplicationContext();
    }
}
