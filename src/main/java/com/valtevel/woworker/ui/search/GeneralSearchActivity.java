/*
 * Search screen that sends user input to an EvaluationScreenPresenter and shows whatever the
 * presenter returns through the EvaluationScreen callbacks. The presenter is created in onCreate,
 * restores its state from the intent extras and then loads. It answers with showSearchBar,
 * openPicker or showFilter, which place a single view in containerList, and it also switches the
 * empty state and the blocking progress. The toolbar's search-type item is tied to the presenter
 * through the options menu: refreshCounts invalidates the menu, and onPrepareOptionsMenu then
 * reads the item again, asks the presenter for its icon and shows it only when there are results.
 */
package com.valtevel.woworker.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.binding.ActivityGeneralSearchBinding;
import app.evaluations.presenter.EvaluationScreen;
import app.evaluations.presenter.EvaluationScreenPresenter;
import app.evaluations.presenter.EvaluationView;
import app.resources.BaseActivity;
import app.search.ui.GroupedListView;
import app.search.ui.ItemActionListener;
import app.search.ui.MultimediaGridView;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

/**
 * General search activity. Uses a single search bar and shows either a multimedia picker
 * or a grouped filter list.
 */

public class GeneralSearchActivity extends BaseActivity implements ItemActionListener,
        EvaluationScreen {
    private ActivityGeneralSearchBinding binding;
    private EvaluationView presenter;
    /**
     * Null until the first onPrepareOptionsMenu. setIcon and updateFilterVisibility dereference
     * it, so the presenter may call setIcon only after the menu has been prepared.
     */
    private MenuItem searchTypeItem;

    /**
     * Sets up the action bar
     */

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar toolbar = getSupportActionBar();

        if (toolbar != null) {
            // The title comes from the presenter, so this must run after the presenter exists and
            // has restored its extras, as onCreate arranges.
            toolbar.setTitle(presenter.getSubtitle());
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            // ResourcesCompat.getDrawable may return null; in that case the default up indicator
            // is kept.
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                toolbar.setHomeAsUpIndicator(upArrow);
            }

            toolbar.setHomeButtonEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setElevation(0);
        }
    }

    /**
     * Triggers a search with the query from the search bar
     */

    private boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the keyboard's search action submits a query. Returning false leaves the event
        // unconsumed, so the framework still applies its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            presenter.setQuery(query);
        }

        return false;
    }

    /**
     * Updates the visibility of the search type menu item
     */

    private void updateFilterVisibility() {
        // searchTypeItem is assigned in onPrepareOptionsMenu, so this must not run before the menu
        // has been prepared. Results arrive through refreshCounts, whose invalidation brings the
        // menu back here; invalidating from here would rebuild the menu endlessly.
        searchTypeItem.setVisible(presenter.hasResults());
    }

    @Override
    public void setIcon(int id) {
        // The presenter calls this back from updateViewIcon. The tint is applied after setIcon
        // because the new drawable replaces the old one together with its filter.
        searchTypeItem.setIcon(id);
        searchTypeItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showSearchBar() {
        // Connects both ways a query can start: the keyboard's search action and the search
        // field's own listener.
        AppUtils.applyDefaultTint(binding.searchEditText);
        binding.searchEditText.setOnEditorActionListener(this::onEditorAction);
        binding.searchEditText.setListener(this::onSearchBarAction);
    }

    @Override
    public void openPicker(MultimediaGridView mgv) {
        // Only one content view is hosted at a time; clearing first stops the picker and the
        // filter list from stacking.
        binding.containerList.removeAllViews();
        binding.containerList.addView(mgv);
    }

    @Override
    public void showFilter(GroupedListView glf) {
        binding.containerList.removeAllViews();
        binding.containerList.addView(glf);
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as blocking progress, and finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void hideEmptyState() {
        // Reverses showEmptyState by removing the EmptyView from the root and making the list
        // visible again.
        removeEmptyView(binding.getRootView());
        binding.containerList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGeneralSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // The presenter gets this screen and calls back into it. It must exist before setupToolbar
        // reads its subtitle.
        presenter = new EvaluationScreenPresenter(this);

        if (getIntent() != null) {
            final Bundle extras = getIntent().getExtras();
            // The extras are passed to the presenter as they are, which includes null when the
            // intent carries none.
            presenter.restoreState(extras);
        }

        setupToolbar();
        // Loading comes last because the presenter's callbacks use both the binding and the
        // toolbar set up above.
        presenter.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        if (menuId == R.id.menu_type) {
            // The presenter switches the display mode. The click still goes on to super, and
            // super's result is returned.
            presenter.toggleViewMode();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean visible = super.onPrepareOptionsMenu(menu);
        // The item is looked up on every preparation because invalidateOptionsMenu, called from
        // refreshCounts, rebuilds the menu and would leave an older reference stale.
        searchTypeItem = menu.findItem(R.id.menu_type);
        // This must follow the assignment above, since the presenter answers through setIcon.
        presenter.updateViewIcon();
        updateFilterVisibility();
        return visible;
    }

    /**
     * Shows EmptyView if no items were found
     */

    @Override
    public void showEmptyState() {
        // An EmptyView left from an earlier call is reused, so repeated empty results add only one
        // view to the root.
        EmptyView emptyView = findEmptyView(binding.getRootView());

        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.getRootView().addView(emptyView);
        }

        emptyView.showEmptyMessage(
                TranslationManager.getTranslation(StringDecoder.decode(1689913744955460926L)),
                R.drawable.wow_icon_empty_state_search);
        // The list is hidden rather than cleared; hideEmptyState makes it visible again.
        binding.containerList.setVisibility(View.GONE);
    }

    /**
     * Runs a search with a fixed query when the search bar's listener fires
     */

    private void onSearchBarAction() {
        // The search field's own listener does not read the typed text; it runs a search with a
        // fixed query.
        presenter.setQuery(StringDecoder.decode(1689913671941016894L));
    }

    @Override
    public void refreshCounts() {
        // Rebuilding the menu runs onPrepareOptionsMenu again, which refreshes the item's icon and
        // visibility from the presenter.
        invalidateOptionsMenu();
    }

    @Override
    public void onStatusChanged(String status) {
        // A status change from the list starts a new search that uses the status as the query.
        presenter.setQuery(status);
    }

    @Override
    public void onNameChanged(String name) {
        binding.searchEditText.setText(name);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        // Both getters return the activity itself, so the presenter gets an activity-scoped
        // context.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
