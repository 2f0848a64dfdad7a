/*
 * Hosts the weekly working-hours schedule and carries out the presenter's view calls. It inflates
 * the layout, builds the presenter, and gives it the container, toolbar, popups and blocking
 * progress. The one menu action asks for confirmation and then has the presenter reload the
 * schedule from the server. Its visibility is set when the menu is prepared and afterwards by the
 * presenter through the cached menu item.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.binding.WorkingHoursSettingsScheduleBinding;
import app.resources.BaseActivity;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import workhours.SummaryView;

import strings.StringDecoder;

public class WorkingHoursSettingsScheduleActivity extends BaseActivity implements ScheduleScreen {

    private WorkingHoursSettingsScheduleBinding binding;
    /**
     * Typed as the listener interface; the activity calls only reloadSchedule and isModified on
     * it.
     */
    private ScheduleListener presenter;


    /**
     * Cached in onPrepareOptionsMenu. setMenuVisible uses it, so that call depends on the menu
     * having been prepared.
     */
    private MenuItem menuItem;

    @Override
    public void showOptions(View anchor, ArrayList<PopupItem> options) {
        PopupViewImpl popup = new PopupViewImpl(getActivity(), anchor);
        popup.showOptions(options);
    }

    @Override
    public void showSummary(String additionalInfo) {
        SummaryView summary = new SummaryView(getContext());
        summary.setValue(additionalInfo);
        // Added to the same container as the day rows and after them, because renderSchedule calls
        // this last.
        binding.container.addView(summary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkingHoursSettingsScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created last, because its constructor already renders the title and rows into the
        // inflated views.
        presenter = new WorkingHoursSchedulePresenter(this, getIntent());
    }

    @Override
    public void showTitle(String title) {
        // The toolbar is set as the action bar on every title update, which reapplies the tinted
        // back arrow and the display flags.
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);

            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.colorSecondary, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(backArrow);
            }

            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setElevation(0);
        }
    }

    @Override
    public void showMessage(String msg) {
        // The text is set before the progress is shown so that it appears with it; finishLoading
        // hides both.
        setProgressMessage(msg);
        showBlockingProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the positive button triggers the reload, and the reply replaces the cached
        // schedule.
        if (item.getItemId() == R.id.menu_type) {

            String title = TranslationManager.getTranslation(StringDecoder.decode(1689915166589635902L));
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689915042035584318L));
            String pos = TranslationManager.getTranslation(StringDecoder.decode(1689914943251336510L));
            String neg = TranslationManager.getTranslation(StringDecoder.decode(1689914913186565438L));

            DialogInterface.OnClickListener positiveListener = (dialog, which) -> presenter.reloadSchedule();

            DialogUtils.showConfirmDialog(this, title, message, pos, neg, positiveListener);

        }

        // Every item, this one included, still goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        menuItem.setVisible(visible);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean shouldContinue = super.onPrepareOptionsMenu(menu);

        menuItem = menu.findItem(R.id.menu_type);

        // The icon gets the same secondary-colour tint as the back arrow.
        menuItem.getIcon().setColorFilter(AppUtils.colorSecondary, PorterDuff.Mode.SRC_ATOP);

        // Initial visibility comes from isModified; later changes arrive through setMenuVisible.
        if (presenter.isModified()) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }

        return shouldContinue;
    }

    @Override
    public LinearLayout getScheduleContainer() {
        return binding.container;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes to the repository, while
        // views and dialogs use getActivity.
        return getApplicationContext();
    }
}
