/*
 * Hosts one survey fragment and a postpone flow, leaving the decisions to a PostponePresenter.
 * onCreate reads the intent extras into the presenter and sets up the toolbar. On first creation
 * only, it asks the presenter to open the survey, and the presenter answers through showSurvey.
 * Back and the toolbar home button check whether the survey was dismissed; if it was not,
 * remindLater runs instead of leaving. The reminder dialog's three buttons map to postpone or to
 * postponeFor with a fixed delay.
 */
package com.valtevel.woworker.ui.survey;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import app.binding.GenericContainerBinding;
import app.postpone.PostponeDialogView;
import app.postpone.PostponePresenter;
import app.postpone.PostponeView;
import app.resources.BaseActivity;
import app.survey.SurveyFragment;
import com.valtevel.woworker.utils.AppUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class SurveyActivity extends BaseActivity implements PostponeDialogView {
    private PostponeView presenter;

    private GenericContainerBinding binding;

    @Override
    public void showSurvey(String id, boolean showPostpone, String title, String subtitle) {
        // Uses add rather than replace; onCreate calls openSurvey only when savedInstanceState is
        // null, so a recreated activity does not stack a second fragment.
        SurveyFragment fragment = SurveyFragment.newInstance(id, showPostpone, title, subtitle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(title);
    }

    @Override
    public void showMessage(String message) {

        // The message is shown as a blocking progress overlay, which finishLoading hides.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void onBackPressed() {
        // When dismissed, super.onBackPressed starts finishing the activity and presenter.dismiss
        // runs right after.
        if (presenter.isDismissed()) {
            super.onBackPressed();
            presenter.dismiss();
        } else
            presenter.remindLater();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        presenter = new PostponePresenter(this);
        // Only the intent is null-checked; its extras may still be null and are passed through as
        // they are.
        if (getIntent() != null)
            presenter.readArguments(getIntent().getExtras());

        setupToolbar();
        // Called after the toolbar is set up so the fragment appears under a configured bar; a
        // recreated activity keeps the restored fragment.
        if (savedInstanceState == null)
            presenter.openSurvey();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689898283073195326L)));
            Drawable backArrow = ResourcesCompat
                    .getDrawable(this.getResources(), R.drawable.ic_action_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onDismissClick(View v) {
        presenter.postpone();
    }

    private void onRemindInFifteenMinutes(View v) {
        // Delay in milliseconds: 15 × 60 × 1000 = 900,000, or 15 minutes.
        presenter.postponeFor(15 * 60 * 1000);
    }

    private void onRemindInOneHour(View v) {
        // Delay in milliseconds: 60 × 60 × 1000 = 3,600,000, or one hour.
        presenter.postponeFor(60 * 60 * 1000);
    }

    public void setButtonsVisible(boolean dismissVisible, boolean remindVisible) {
        presenter.setPostponeFlags(dismissVisible, remindVisible);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so dialogs are built with this activity instead, as in
        // showRemainingCount.
        return getApplicationContext();
    }

    @Override
    public void showRemainingCount(String count) {
        // The three handlers are passed as method references for the dismiss, 15-minute and
        // one-hour buttons.
        DialogUtils.showSurveyReminder(this, count,
                this::onDismissClick,
                this::onRemindInFifteenMinutes,
                this::onRemindInOneHour
        );
    }
}
