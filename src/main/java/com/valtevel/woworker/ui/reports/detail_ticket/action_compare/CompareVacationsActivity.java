/*
 * Shows the vacation comparison screen and forwards user actions to an ActionComparePresenter. The
 * screen has month and year spinners with arrow buttons, a container for the current user's row, a
 * RecyclerView of compared users, and an optional area filter sheet. The presenter is created in
 * onCreate from the launching intent and drives the screen back through ActionCompareScreen: it
 * sets the title, colour, filter options, list or empty state and loading state. Spinner changes
 * and filter choices call back into the presenter to reload data.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.CompareVacationsBinding;

import dialogs.DialogUtils;

import app.filter.CategoryFilterView;
import app.filter.FilterListener;

import java.util.ArrayList;

import strings.StringDecoder;

public class CompareVacationsActivity extends BaseActivity implements ActionCompareScreen, FilterListener {
    private CompareVacationsBinding binding;
    /**
     * Starts as the app's primary colour; setTextColor replaces it, and later calls to showHeader,
     * showSelection and the legend dialog use the new value.
     */
    private int themeColor = AppUtils.colorPrimary;
    private ActionCompareView presenter;
    private CategoryFilterView areaFilterView;
    /**
     * Each flag stays false until its spinner's first selection callback, so that first callback
     * does not trigger a reload and the arrow buttons do nothing before it.
     */
    private boolean firstSpinnerReady = false;
    private boolean secondSpinnerReady = false;

    /**
     * Steps one position and stops at the ends: at index 0 the back arrow does nothing, and at
     * count − 1 the forward arrow does nothing. setSelection then fires the spinner listener,
     * which reloads.
     */
    private void moveFirstSpinnerBack(View view) {
        int i = binding.spinnerMonth.getSelectedItemPosition();
        if (firstSpinnerReady && i > 0) {
            binding.spinnerMonth.setSelection(i - 1);
        }
    }

    private void moveFirstSpinnerForward(View view) {
        int i = binding.spinnerMonth.getSelectedItemPosition();
        if (firstSpinnerReady && i < binding.spinnerMonth.getCount() - 1) {
            binding.spinnerMonth.setSelection(i + 1);
        }
    }

    private void moveSecondSpinnerBack(View view) {
        int i = binding.spinnerYear.getSelectedItemPosition();
        if (secondSpinnerReady && i > 0) {
            binding.spinnerYear.setSelection(i - 1);
        }
    }

    private void moveSecondSpinnerForward(View view) {
        int i = binding.spinnerYear.getSelectedItemPosition();
        if (secondSpinnerReady && i < binding.spinnerYear.getCount() - 1) {
            binding.spinnerYear.setSelection(i + 1);
        }
    }

    @Override
    public void showHeader(String title, int type) {
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The title is wrapped in a decoded HTML prefix and suffix before it is parsed.
            ab.setTitle(Html.fromHtml(StringDecoder.decode(1689888112590638398L) + title + StringDecoder.decode(1689888013806390590L)));
            Drawable upArrow;
            // Type 1 shows a back arrow; any other type shows a close icon. Both are tinted white.
            if (type == 1) {
                upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            } else {
                upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.wow_icon_close_white, null);
            }
            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(upArrow);
            }

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            // The mask drops the alpha byte, so only RGB is formatted. Example: 0xFF3366CC &
            // 0xFFFFFF gives 0x3366CC, which is formatted with the decoded pattern and parsed back
            // into an opaque colour.
            String hexColor = String.format(StringDecoder.decode(1689887979446652222L), (themeColor & 0xffffff));
            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hexColor)));
            setStatusBarColor(themeColor);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress appears, so the progress shows the new
        // text.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; showSelection builds the filter view
        // with it.
        return this.getApplicationContext();
    }

    /**
     * The list and the empty view are always shown one at a time; this method and showEmptyView
     * each show one and hide the other.
     */
    @Override
    public void showList() {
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
        // When a filter view exists it decides whether back closes the screen; without one the
        // activity always finishes.
        boolean shouldClose = areaFilterView != null ? areaFilterView.handleBackPress() : true;
        if (shouldClose) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CompareVacationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout manager is set before the presenter is created, so the RecyclerView is ready
        // when the presenter attaches its adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        presenter = new ActionComparePresenter(this, getIntent());

        binding.previousMonth.setColorFilter(AppUtils.colorPrimary);
        binding.previousMonth.setOnClickListener(v -> moveFirstSpinnerBack(v));
        binding.spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The first callback after setup only arms the flag; each later selection, from
                // the spinner or the arrows, reloads.
                if (firstSpinnerReady) {
                    presenter.reloadData();
                }
                firstSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.nextMonth.setColorFilter(AppUtils.colorPrimary);
        binding.nextMonth.setOnClickListener(v -> moveFirstSpinnerForward(v));
        binding.previousYear.setColorFilter(AppUtils.colorPrimary);
        binding.previousYear.setOnClickListener(v -> moveSecondSpinnerBack(v));
        binding.spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (secondSpinnerReady) {
                    presenter.reloadData();
                }
                secondSpinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.nextYear.setColorFilter(AppUtils.colorPrimary);
        binding.nextYear.setOnClickListener(v -> moveSecondSpinnerForward(v));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_type) {
            // The legend uses the current theme colour; super is still called so the base activity
            // can handle the same item.
            DialogUtils.showLegendDialog(this, presenter.getTitle(), presenter.getLegendData(), themeColor);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepared = super.onPrepareOptionsMenu(menu);
        MenuItem info = menu.findItem(R.id.menu_type);
        // The info item stays hidden until a report is loaded. refreshMenu calls
        // invalidateOptionsMenu so this check runs again.
        if (presenter == null || presenter.getReport() == null) {
            info.setVisible(false);
        } else {
            info.setVisible(true);
            // The info icon is tinted white to match the white back icon and title.
            info.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }
        return prepared;
    }

    @Override
    public void onOverlayChanged(boolean visible) {

    }

    @Override
    public void showSelection(ArrayList<Object> list) {
        // The list must not be empty, because its first element becomes the initial option. Each
        // call builds a new filter view and adds it to the root layout.
        areaFilterView = new CategoryFilterView(getContext(), list, this, themeColor);
        areaFilterView.setInitialOption(list.get(0));
        binding.constraintRoot.addView(areaFilterView);
    }

    @Override
    public CategoryFilterView getBottomSheet() {
        return areaFilterView;
    }

    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void onSelected(Object selected) {
        // Every selectable option is cast to CompanyArea, so the list passed to showSelection must
        // hold only CompanyArea objects.
        presenter.onSearchChanged(((CompanyArea) selected).getId());
    }

    @Override
    public Spinner getMonthSpinner() {
        return binding.spinnerMonth;
    }

    @Override
    public LinearLayout getContainer() {
        return binding.containerUser;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public Spinner getYearSpinner() {
        return binding.spinnerYear;
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void setTextColor(int color) {
        // Only stores the colour; the action bar and status bar change on the next showHeader
        // call.
        themeColor = color;
    }

    @Override
    public void resetSpinners() {
        // Only makes the spinner row visible; it does not change either spinner's selection or its
        // ready flag.
        binding.layoutSpinners.setVisibility(View.VISIBLE);
    }
}
