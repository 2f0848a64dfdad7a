/*
 * Hosts a filter form whose fields, buttons and toolbar are driven by a presenter picked from the
 * FilterParams in the launching intent. onCreate inflates the layout, asks ProviderRegistry for a
 * provider, attaches this activity as its view, restores state from the extras, starts loading and
 * then styles the action bar. The presenter calls back through the ItemListView methods to add
 * field views, wire the two buttons, show or hide a blocking progress and report errors.
 * showSelected returns the chosen request with RESULT_OK and closes the screen. Every method that
 * touches presenter relies on onCreate having set it.
 */
package com.valtevel.woworker.ui.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.binding.ActivityFilterBinding;
import app.network.BaseRequest;
import app.network.FilterParams;
import app.network.ProviderRegistry;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import ui.base.mvp.BaseView;
import ui.base.mvp.ItemListView;

public class FilterActivity extends BaseActivity implements ItemListView
{
    private ActivityFilterBinding binding;
    /**
     * Set in onCreate only when the intent has extras and a provider matches; its getLayoutId
     * value is used as a color int for the status bar, the bar background, the arrow tint and the
     * button colors.
     */
    private BaseView presenter;

    /**
     * Installs the toolbar first, because getSupportActionBar returns nothing useful until then.
     * If presenter.isActive() is true the plain style is used; if false, the colored style is
     * used.
     */
    private void setupActionBar()
    {

        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (presenter.isActive()) {
                applyPlainToolbar(supportActionBar);
            } else {
                applyActiveToolbar(supportActionBar);
            }
        }
    }

    /**
     * Fills the bar and status bar with the presenter color and tints the back arrow with -1,
     * which as an ARGB int is 0xFFFFFFFF, opaque white, so it stays visible on the colored bar.
     */
    private void applyActiveToolbar(ActionBar actionBar) {
        actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689934047265869118L) +
                TranslationManager.getTranslation(StringDecoder.decode(1689933948481621310L)) + StringDecoder.decode(1689933862582275390L)));

        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
        if (upArrow != null) {
            upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        setStatusBarColor(presenter.getLayoutId());
        actionBar.setBackgroundDrawable(new ColorDrawable(presenter.getLayoutId()));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs on every resume and always tints the arrow white, so after onResume the arrow is white
     * in both toolbar styles.
     */
    private void refreshBackIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Tints the arrow with the presenter color instead of white. If the drawable fails to load,
     * null reaches setHomeAsUpIndicator, which makes the ActionBar fall back to the theme's
     * default indicator.
     */
    private void applyPlainToolbar(ActionBar actionBar) {
        actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689933828222537022L)));
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
        if (upArrow != null) {
            upArrow.setColorFilter(presenter.getLayoutId(), PorterDuff.Mode.SRC_ATOP);
        }

        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showSelected(BaseRequest request) {
        Bundle results = new Bundle();
        results.putSerializable(StringDecoder.decode(1689933673603714366L), request);
        Intent data = new Intent();
        data.putExtras(results);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void setupCancelButton() {
        binding.buttonCancel.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933738028223806L)));
        binding.buttonCancel.setTextColor(presenter.getLayoutId());
        binding.buttonCancel.setOnClickListener(this::onPrimaryClick);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupApplyButton() {

        binding.buttonApply.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933798157765950L)));
        binding.buttonApply.setColorButton(presenter.getLayoutId());
        binding.buttonApply.setClickListener(this::onSecondaryClick);
    }

    @Override
    public void showViews(ArrayList<View> fields) {
        for (View field : fields) {
            binding.content.addView(field);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created before the presenter is attached, so any callback that touches
        // binding finds it set; setupActionBar comes last because it reads presenter.isActive().
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() != null) {
            Bundle arguments = getIntent().getExtras();
            if (arguments != null) {
                FilterParams params = (FilterParams) arguments.getSerializable(StringDecoder.decode(1689934068740705598L));

                presenter = new ProviderRegistry().getProvider(params);

                if (presenter != null) {
                    presenter.attachView(this);
                    presenter.restoreState(arguments);
                    presenter.showLoading();

                    setupActionBar();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBackIcon();
    }

    private void onPrimaryClick(View view)
    {
        presenter.loadData();
    }

    private void onSecondaryClick(View view)
    {
        presenter.hideKeyboard();
    }

    @Override
    public View findViewAt(int id)
    {
        return binding.content.findViewById(id);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
