/*
 * Shows a user's awards either as a grid of award-type tiles or as a vertical list, with the
 * screen's contents driven by AwardsPresenter through the AwardsView callbacks. onCreate inflates
 * the binding, styles the toolbar and creates the presenter, either at once or, when the launching
 * intent carries a particular extra and there is no saved state, only after the shared-element
 * enter transition ends. To build the grid, the presenter calls hideLoadingView, then
 * showEmptyView, then showAwardType for each tile; to show the list, it calls setAdapter, which
 * replaces the grid with a RecyclerView. hideLoadingView computes contentWidth and columnCount,
 * and showAwardType reads them, so the grid must be created before any tile is added.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import static app.util.AppUtils.dpToPx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import awards.AwardsAdapter;
import awards.AwardsListener;
import awards.AwardsView;

import app.resources.BaseActivity;

import app.binding.ListAwardsBinding;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import dialogs.DialogUtils;

import app.menu.MenuItem2;

import app.screen2.DisplayUtils;

import app.ui.ItemView;

import app.util.TranslationManager;

public class AwardsActivity extends BaseActivity implements AwardsView {
    private AwardsListener presenter;
    private ListAwardsBinding binding;
    /**
     * Usable grid width in pixels: screen width minus 12dp, set when the grid is created and
     * divided among columns for each tile.
     */
    private int contentWidth;
    private int columnCount;


    /**
     * Picks 3 columns when the width in pixels exceeds 350dp, otherwise 2; with no context it
     * falls back to 2. For example, if dpToPx(350) is 1050 and the width is 1044, the result is 2,
     * so each tile is 522 px wide.
     */
    private int columnsFor(int i) {

        if (getContext() != null && i > dpToPx(350)) {

            return 3;

        } else {

            return 2;
        }
    }


    private void openCatalog(View view) {

        Intent intent = new Intent(this, TabsCatalogActivity.class);

        startActivity(intent);
    }


    /**
     * Only acts when the presenter reports no type filter. It re-tints the back arrow with the
     * primary colour, clears both scrims and hides the toolbar and catalog button before the
     * screen finishes.
     */
    private void setupBackButton() {

        if (presenter != null && presenter.isLoading()) {

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (drawable != null) {

                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }

            androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();

            if (supportActionBar != null) {

                supportActionBar.setHomeAsUpIndicator(drawable);

                binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
                binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);

                binding.toolbar.setVisibility(View.GONE);
                binding.catalogButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The catalog button is visible exactly when the presenter has turned interactive mode on.
     */
    @Override
    public void setLoading(boolean isLoading) {

        if (isLoading) {
            binding.catalogButton.setVisibility(View.VISIBLE);
        } else {
            binding.catalogButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void showAwardType(MenuItem2 menuItem, int type) {

        ViewGroup parent = binding.getRoot();
        // Finds the grid by the id that hideLoadingView assigns, so hideLoadingView must have run
        // first.
        GridLayout gridLayout = parent.findViewById(16468461);

        // A child whose id equals the award type is reused; otherwise a fresh tile is created.
        ItemView view = gridLayout.findViewById(type);

        if (view == null)
            view = new ItemView(getContext());

        view.bind(menuItem);

        // Tile width is an equal share of the content width, e.g. 1044 / 2 = 522 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(contentWidth / columnCount,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        gridLayout.addView(view);
    }


    /**
     * Whatever containerList holds, including a type grid, is removed and replaced by a new
     * RecyclerView with a vertical linear layout.
     */
    @Override
    public void setAdapter(AwardsAdapter adapter) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity());

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(layoutManager);

        binding.containerList.removeAllViews();
        binding.containerList.addView(recyclerView);

        recyclerView.setAdapter(adapter);
    }



    /**
     * Gives the back arrow a white tint and paints the app bar with a gradient of the two award
     * colours, running from bottom-left to top-right. The cast requires the app bar's background
     * to be a GradientDrawable, or it throws ClassCastException.
     */
    @Override
    public void setupToolbar(String title) {

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

        if (drawable != null) {

            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();

        if (supportActionBar != null) {

            supportActionBar.setHomeAsUpIndicator(drawable);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable gradient = (GradientDrawable)binding.appBar.getBackground();

            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradient.setColors(new int[]{
                getResources().getColor(R.color.profile_awards_1),
                getResources().getColor(R.color.profile_awards_2)
            });

            resetStatusBarColor();
        }

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_awards_1));
        binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_awards_1));

        binding.toolbarLayout.setTitle(title);
    }

    /**
     * Sets the progress text before showing the blocking progress; finishLoading hides it again.
     */
    @Override
    public void showMessage(String loadingMessage) {
        setProgressMessage(loadingMessage);
        showBlockingProgress();
    }

    /**
     * Builds the grid only when none exists yet, so repeated calls keep the existing grid and its
     * measured width and column count. Clearing containerList first removes any list that was
     * shown earlier.
     */
    @Override
    public void hideLoadingView() {

        GridLayout gridLayout = (GridLayout)binding.getRoot().findViewById(16468461);

        if (getContext() != null && gridLayout == null) {

            binding.containerList.removeAllViews();

            int width = DisplayUtils.getScreenWidth(this) - dpToPx(12);

            contentWidth = width;
            columnCount = columnsFor(width);

            gridLayout = new GridLayout(this);
            gridLayout.setColumnCount(columnCount);
            gridLayout.setRowCount(2);
            gridLayout.setId(16468461);
            binding.containerList.addView(gridLayout);

        }
    }

    /**
     * Removes existing tiles so the following showAwardType calls fill the grid from scratch.
     */
    @Override
    public void showEmptyView() {
        GridLayout gridLayout = binding.getRoot().findViewById(16468461);
        gridLayout.removeAllViews();
    }


    @Override
    public void onBackPressed() {

        // After the default back handling, the same header clean-up as the toolbar home button
        // runs before the transition-aware finish.
        super.onBackPressed();
        setupBackButton();
        this.supportFinishAfterTransition();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ListAwardsBinding.inflate(this.getLayoutInflater());

        setContentView(binding.getRoot());

        this.setSupportActionBar(binding.toolbar);

        this.setupToolbar(TranslationManager.getTranslation(StringDecoder.decode(1689946236383055166L)));

        // A fresh launch whose intent carries this extra waits for the shared-element transition
        // before creating the presenter, so data loading and view rebuilding do not run during the
        // animation.
        if (savedInstanceState == null && this.getIntent().hasExtra(StringDecoder.decode(1689946171958545726L))) {

            Transition transition = this.getWindow().getSharedElementEnterTransition();

            transition.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transitionBase) {

                }

                @Override
                public void onTransitionEnd(Transition transitionBase) {

                    // The presenter is created on the main looper with a 1 ms delay, and the
                    // listener is removed so this happens only once.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> createPresenter(), 1);

                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transitionBase) {

                }

                @Override
                public void onTransitionPause(Transition transitionBase) {

                }

                @Override
                public void onTransitionResume(Transition transitionBase) {

                }


                private void createPresenter() {

                    // Until this runs, presenter is null, which is why onResume and
                    // setupBackButton check for null.
                    presenter = new AwardsPresenter(AwardsActivity.this, AwardsActivity.this.getIntent());

                    presenter.showEmpty();
                }

            });

        } else {

            // Any other launch creates the presenter immediately; its constructor renders cached
            // data and starts a refresh.
            presenter = new AwardsPresenter(this, this.getIntent());
        }

        binding.catalogButton.setColorButton(this.getResources().getColor(R.color.profile_awards_1));

        binding.catalogButton.setClickListener(this::openCatalog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar home button finishes the screen the same way as back, but without
            // calling super.onBackPressed.
            case android.R.id.home:

                setupBackButton();
                this.supportFinishAfterTransition();

                return true;
            }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {

        super.onResume();

        // Re-evaluates interactive mode on each resume, so the catalog button reflects the current
        // session and config.
        if (presenter != null) {
            presenter.showEmpty();
        }
    }


    /**
     * Collapses the app bar without animation and stops the nested scroll view from driving it;
     * the presenter calls this for filtered views or another user's awards.
     */
    @Override
    public void onBack() {

        binding.appBar.setExpanded(false, false);

        ViewCompat.setNestedScrollingEnabled(binding.nestedScroll, false);
    }

    /**
     * When the list is empty, the empty view shows the given message and the button gets one
     * label. Otherwise the empty view is hidden and a translated label has its tokens replaced
     * with the coin's plural name, which requires coin to be non-null.
     */
    @Override
    public void updateCoins(boolean isEmpty, String emptyMessage, Coin coin) {

        if (isEmpty) {

            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.textViewEmpty.setText(emptyMessage);

            binding.catalogButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689946107534036286L)));

        } else {

            binding.emptyView.setVisibility(View.GONE);
            binding.emptyIcon.setVisibility(View.GONE);

            binding.catalogButton.setText(com.valtevel.woworker.utils.AppUtils.replaceTokens(
                TranslationManager.getTranslation(StringDecoder.decode(1689946055994428734L)),
                coin.getCoinNamePlural()
            ));
        }
    }

    /**
     * Opens another instance of this screen for the same user, filtered to one award type; the
     * presenter's readIntent reads both extras back into userId and typeFilter.
     */
    @Override
    public void showConfirm(String userId, int type) {

        Intent intent = new Intent(this, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(1689945991569919294L), userId);
        intent.putExtra(StringDecoder.decode(1689945944325279038L), type);
        startActivity(intent);
    }

    @Override
    public void showAward(Award item, Coin coin, boolean isForConfirmation) {

        DialogUtils.showAwardDialog(
            this,
            item,
            coin,
            getResources().getColor(R.color.profile_awards_1),
            isForConfirmation
        );
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context, which the interactor uses for its data store and session
     * lookups.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

}
