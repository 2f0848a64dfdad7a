/*
 * Screen that shows a ticket filter form and returns the chosen answers to its caller. onCreate
 * binds the layout, then builds FilterTicketsPresenter, whose constructor sets the colour and may
 * start loading the form. The toolbar and buttons are styled after that, so they use that colour.
 * Apply sends the form to the presenter's onConfirm, which calls back finishWithResult with the
 * answers, while clear returns an empty list. Loading, errors and alerts arrive through the
 * FilterTicketsView methods.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import app.resources.BaseActivity;
import app.binding.FilterTicketsActivityBinding;
import app.form.FormView;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class FilterTicketsActivity extends BaseActivity implements FilterTicketsView {

    private FilterTicketsActivityBinding binding;

    /**
     * Default until setColor is called from the presenter's constructor, which happens before
     * setupToolbar and setupViews read it.
     */
    private int color = AppUtils.colorPrimary;

    private FilterTicketsPresenterView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is made, since presenter setup can call back
        // into this activity.
        binding = FilterTicketsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new FilterTicketsPresenter(this, getIntent());
        setupToolbar();
        setupViews();
        binding.applyFiltersButton.setClickListener(this::onSearchClicked);
        binding.removeFilters.setOnClickListener(this::onClearClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addFormView(FormView formView) {
        this.binding.container.addView(formView);
    }

    @Override
    public void finishWithResult(ArrayList<GenericFieldAnswer> answers) {
        // With a null ticket the presenter's onTicketSelected returns at once.
        presenter.getFormView().onTicketSelected(null);
        Intent result = new Intent();
        // The answers travel in a single extra with RESULT_OK; an empty list, as sent by the clear
        // button, means no filters.
        result.putExtra(StringDecoder.decode(1689878478978993470L), answers);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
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
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showAlert(String title, String message) {
        // A dialog cannot attach to a finishing or destroyed activity, so the alert is skipped
        // then.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this,
                    title,
                    message);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses to read resources; the loader
        // is given the activity itself through getActivity.
        return this.getApplicationContext();
    }

    private void setupViews() {
        binding.applyFiltersButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689878753856900414L)));
        binding.applyFiltersButton.setColorButton(color);
        binding.removeFilters.setTextColor(color);
    }

    private void onSearchClicked(View button) {
        presenter.getFormView().onConfirm();
    }

    private void onClearClicked(View view) {
        finishWithResult(new ArrayList<>());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on each resume, which reapplies the title, colour and back arrow.
        setupToolbar();
    }

    public void setupToolbar() {
        // Elevation 0 removes the action bar shadow.
        float zi = 0;
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable arrow = getResources().getDrawable(R.drawable.ic_action_back);
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689878693727358270L) + TranslationManager.getTranslation(StringDecoder.decode(1689878594943110462L)) + StringDecoder.decode(1689878539108535614L)));
            arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // The alpha byte is cleared before formatting; for example 0xFF3366CC becomes
            // 0x3366CC, so only the RGB part reaches parseColor.
            String color = String.format(StringDecoder.decode(1689878504748797246L), this.color & 0x00ffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            setStatusBarColor(this.color);
            actionBar.setHomeAsUpIndicator(arrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(zi);
        }
    }

}
