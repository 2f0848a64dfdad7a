/*
 * Shows one evaluation period in a list and acts as the EvaluationDetailView for
 * PeriodDetailPresenter, which decides what to show. The presenter is created at the end of
 * onCreate from the launching intent. It then drives the adapter, the action bar colours, the
 * notes button and the visibility of two menu items. Tapping a block opens DetailBlockActivity for
 * a result, and a result code of 140 brings back an updated period that the presenter redraws.
 * Leaving with back returns result code 141 to the caller.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.DetailBlockActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.util.TranslationManager;
import app.resources.BaseActivity;
import dialogs.DialogUtils;
import app.binding.DetailPeriodBinding;
import app.document2.DocumentOpener;
import evaluation.ui.EvaluationAdapter;
import evaluation.ui.EvaluationDetailView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.PeriodDetailPresenter;

public class DetailPeriodActivity extends BaseActivity implements EvaluationDetailView {

    private PeriodDetailPresenter presenter;
    private DetailPeriodBinding binding;
    /**
     * cancelItem and infoItem are fetched again in each onPrepareOptionsMenu; both are null before
     * the menu is first prepared.
     */
    private MenuItem cancelItem;
    private MenuItem infoItem;

    /**
     * Passes the presenter's current evaluation as an extra and starts the notes screen without
     * waiting for a result.
     */
    private void openAddNotes() {
        Intent intent = new Intent(this, AddNotesActivity.class);
        intent.putExtra(StringDecoder.decode(1689963579460996414L), presenter.getEvaluation());
        startActivity(intent);
    }

    private void onBlockResult(ActivityResult result) {
        // 140 is the only code handled. Its data carries the updated period, the active block and
        // a boolean flag.
        if (result.getResultCode() == 140) {
            Intent intent = result.getData();
            if (intent != null) {
                UserPeriodComplete period = (UserPeriodComplete) intent.getSerializableExtra(StringDecoder.decode(1689963489266683198L));
                PeriodBlock activePeriod = (PeriodBlock) intent.getSerializableExtra(StringDecoder.decode(1689963399072369982L));
                boolean hasAll = intent.getBooleanExtra(StringDecoder.decode(1689963343237795134L), false);
                // The dialog appears only when the flag is true, a block came back, and that block
                // has not reached its expected value. A missing flag reads as false.
                if (hasAll && activePeriod != null && !activePeriod.reachExpectedValue()) {
                    DialogUtils.showMessageDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689963257338449214L)),
                            TranslationManager.getTranslation(StringDecoder.decode(1689963235863612734L)));
                }
                // The returned period goes to the presenter whenever data is present, whether or
                // not the dialog was shown.
                presenter.showEvaluation(period);
            }
        }
    }

    private void setupBackArrow() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrowDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrowDrawable != null) {
                arrowDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrowDrawable);
            }
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the dialog once the activity is finishing or destroyed, because attaching a dialog
        // window then would fail.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    /**
     * The menu items are null until onPrepareOptionsMenu has run, and it reapplies visibility
     * through the presenter. Invalidating the menu here would prepare it again endlessly.
     */
    @Override
    public void setInfoVisible(boolean visible) {
        if (this.infoItem != null) {
            this.infoItem.setVisible(visible);
        }
    }

    @Override
    public void setCancelVisible(boolean visible) {
        // Same null guard as setInfoVisible, applied to the cancel item.
        if (this.cancelItem != null) {
            this.cancelItem.setVisible(visible);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showFile(String temporalFilePath, Uri uri) {
        new DocumentOpener(this).openDocument(temporalFilePath, uri);
    }

    @Override
    public void openBlockDetail(Bundle extras) {
        Intent intent = new Intent(this, DetailBlockActivity.class);
        intent.putExtras(extras);
        // The extras come from the presenter unchanged, and the result goes to onBlockResult.
        resultLauncher.launch(intent, result -> onBlockResult(result));
    }

    @Override
    public void setupActionBar(int type) {
        setSupportActionBar(binding.toolbar);
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689963768439557438L));
        // other_evaluations_1 is the default colour; only type 206 switches to my_evaluations_1.
        int color = R.color.other_evaluations_1;
        if (type == 206) {
            color = R.color.my_evaluations_1;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The translated title is wrapped between two decoded strings and passed through
            // Html.fromHtml before being set.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689963738374786366L) + title + StringDecoder.decode(1689963639590538558L)));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC becomes 0x3366CC. That
            // value is formatted with a decoded pattern and read back with Color.parseColor to
            // build the background.
            int colorInt = ContextCompat.getColor(this, color) & 0xFFFFFF;
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(String.format(StringDecoder.decode(1689963605230800190L), colorInt))));
            // The status bar gets the resource colour with its alpha intact.
            setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(141);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailPeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // Created last, after the binding and layout manager exist, so view calls made from the
        // presenter find them ready.
        presenter = new PeriodDetailPresenter(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_period, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            // Opens the evaluation's help document URL with an intent whose action is a decoded
            // string.
            startActivity(new Intent(StringDecoder.decode(1689963884403674430L), Uri.parse(presenter.getEvaluation().getHelpDocumentUrl())));
        } else if (item.getItemId() == R.id.action_cancel) {
            // The cancel action goes to the presenter's comment dialog.
            presenter.showCommentDialog();
        }
        // Both handled items still fall through to super and return its result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs on every invalidate. It refetches the items, tints them white, and asks the
     * presenter to refresh visibility.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean val = super.onPrepareOptionsMenu(menu);
        infoItem = menu.findItem(R.id.action_info);
        infoItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        cancelItem = menu.findItem((R.id.action_cancel));
        cancelItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        presenter.updateInfoItem();
        presenter.updateCancelItem();
        return val;
    }

    /**
     * The back arrow is set again on every resume, as setupActionBar may replace the action bar when
     * it sets the toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupBackArrow();
    }

    @Override
    public void setNotesButtonVisible(boolean visible) {
        // Each visible call reapplies the tint and replaces the click listener. Hiding uses GONE,
        // so the button takes no space.
        if (visible) {
            binding.notesButton.setVisibility(View.VISIBLE);
            binding.notesButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.other_evaluations_1)));
            binding.notesButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            binding.notesButton.setOnClickListener(view -> onAddNotesClick(view));
        } else {
            binding.notesButton.setVisibility(View.GONE);
        }
    }

    private void onAddNotesClick(View view) {
        openAddNotes();
    }

    @Override
    public void setAdapter(EvaluationAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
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
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
