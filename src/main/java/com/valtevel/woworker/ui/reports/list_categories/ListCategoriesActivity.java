/*
 * Hosts the ticket categories as a two-column GridLayout and implements CategoriesView for
 * CategoriesPresenter. On a first start whose intent carries a certain extra, the presenter is
 * created, and loads, only after the shared element enter transition ends. Otherwise the presenter
 * is created in onCreate and loading happens in onResume, which reloads on every return to the
 * screen. Tapping a tile opens TabsTicketsActivity for that type. Leaving through back or home
 * resets the toolbar look before finishing after the transition.
 */
package com.valtevel.woworker.ui.reports.list_categories;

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
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import app.binding.ActivityListCategoriesBinding;
import app.resources.BaseActivity;
import app.screen2.DisplayUtils;
import app.util.AppUtils;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class ListCategoriesActivity extends BaseActivity
        implements CategoriesView {

    /**
     * Stays null until the presenter is created, which may wait for the end of the enter
     * transition; onResume checks it.
     */
    private CategoriesListener presenter;
    private ActivityListCategoriesBinding binding;

    /**
     * Usable grid width in pixels, the screen width less 12dp; each tile gets columnWidth /
     * colCount.
     */
    private int columnWidth;
    private int colCount;

    /**
     * Hides the toolbar and grid, clears the collapsing scrims and tints the back arrow with the
     * primary color. Both exit paths run it right before supportFinishAfterTransition.
     */
    private void resetToolbar() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(
                    com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(back);
            binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);

            binding.toolbar.setVisibility(View.GONE);
            binding.gridLayout.setVisibility(View.GONE);

        }
    }

    /**
     * The app bar background must be a GradientDrawable or the casts below throw
     * ClassCastException. Its gradient is drawn bottom-left to top-right between the two profile
     * incidence colors, and the collapsing toolbar uses white text with the first color as scrim.
     */
    public void setupToolbar() {

        Drawable backIcon = getResources().getDrawable(R.drawable.ic_action_back);
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        final ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setHomeAsUpIndicator(backIcon);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            ((GradientDrawable) binding.appBar.getBackground()).setOrientation(GradientDrawable.Orientation.BL_TR);
            ((GradientDrawable) binding.appBar.getBackground()).setColors(
                    new int[]{getResources().getColor(R.color.profile_incidences_1), getResources().getColor(R.color.profile_incidences_2)});

            binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
            binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_incidences_1));
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_incidences_1));
            binding.toolbarLayout.setTitle(
                    TranslationManager.getTranslation(StringDecoder.decode(1689893708933025086L)));
            resetStatusBarColor();
        }
    }

    @Override
    public void openTickets(TypeTicket selectedTicket) {
        // TypeTicket travels as an intent extra, so it must be Parcelable or Serializable. The
        // second extra passes the resolved profile incidence color as an int.
        Intent intent = new Intent(ListCategoriesActivity.this, TabsTicketsActivity.class);
        intent.putExtra(StringDecoder.decode(1689893670278319422L), selectedTicket);
        intent.putExtra(StringDecoder.decode(1689893618738711870L), getResources().getColor(R.color.profile_incidences_1));
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void addCategoryView(LinearLayout officialView) {
        // Integer division, so with columnWidth 1044 and two columns each tile is 522 px wide and
        // as tall as its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(columnWidth / colCount, ViewGroup.LayoutParams.WRAP_CONTENT);
        officialView.setLayoutParams(params);
        binding.gridLayout.addView(officialView);
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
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
        // Content transitions must be requested before setContentView, or requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityListCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // If dpToPx(12) returns 36, a 1080 px wide screen gives a columnWidth of 1044.
        columnWidth = DisplayUtils.getScreenWidth(this) - AppUtils.dpToPx(12);
        colCount = defaultColumnCount();
        binding.gridLayout.setColumnCount(colCount);
        binding.gridLayout.setRowCount(2);
        setupToolbar();

        // After a recreation, or without the extra, the presenter is built right away and the
        // first load comes from onResume.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689893773357534526L))) {
            // Defer loading until the shared element transition has finished
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper with a 1 ms delay makes presenter creation and
                    // the first load run after this transition callback has returned.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    presenter = new CategoriesPresenter(ListCategoriesActivity.this, getIntent());
                                    presenter.loadCategories();
                                }
                            }, 1);

                    // Removing the listener stops a later run of the same transition from creating
                    // a second presenter.
                    enterTransition.removeListener(this);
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
            });
        } else {
            presenter = new CategoriesPresenter(ListCategoriesActivity.this, getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home takes the same exit as back, but without calling super.onBackPressed.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. In the deferred path the
        // presenter is still null then, so the first load comes from the transition callback
        // instead.
        if (presenter != null)
            presenter.loadCategories();
    }

    /**
     * Fixed at two columns; onCreate sets it as the grid column count and addCategoryView divides
     * by it.
     */
    private int defaultColumnCount() {
        return 2;
    }

    @Override
    public GridLayout getCategoriesGrid() {
        return binding.gridLayout;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * The presenter builds tiles with this activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The application context goes to the data loader and lives beyond this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
