/*
 * Screen that asks for a client code, hands it to ClientCodePresenter on the button click, and
 * returns the resulting ClientConfig to the caller. The presenter drives it back through
 * ResultView: showMessage and finishLoading show and hide blocking progress, showAlert shows
 * validation messages, errorService handles failures, and showResult finishes with RESULT_OK.
 * Leaving through the toolbar home button finishes with no result set.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.binding.ClientCodeBinding;

import app.evaluation.contract.DataView;
import app.evaluation.contract.ResultView;

import app.model2.ClientConfig;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class ClientCodeActivity extends BaseActivity implements ResultView {
    private ClientCodeBinding binding;
    private DataView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ClientCodeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        // Built after the binding and toolbar exist; the presenter receives this view and creates
        // its service from getContext.
        this.presenter = new ClientCodePresenter(this);
        this.binding.checkButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689769927975554366L)));
        this.binding.checkButton.setClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        // A null Editable submits nothing. An empty string is passed on and rejected by the
        // presenter's validation.
        Editable codeInput = binding.codeInput.getText();

        if (codeInput != null) {
            presenter.submitCode(codeInput.toString());
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the dialog while the activity is finishing or destroyed, since its window is going
        // away. Progress is hidden first so the alert is not covered.
        if (!(isFinishing() || isDestroyed())) {
            hideBlockingProgress();
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689769902205750590L)));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                // The back arrow is tinted with the accent color used for the status bar.
                drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item is handled. It finishes without setResult, so the caller gets
        // RESULT_CANCELED.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void showResult(ClientConfig config) {
        Intent intent = new Intent();
        // The config travels as an extra under a decoded key, which the caller must read with the
        // same key; putExtra requires ClientConfig to be Parcelable or Serializable.
        intent.putExtra(StringDecoder.decode(1689769850666143038L), config);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMessage(String s) {
        setProgressMessage(s);
        showBlockingProgress();
    }

    @Override
    public Context getContext() {
        // This application context is what the presenter passes to ClientCodeService.
        return getApplicationContext();
    }

    /**
     * Overrides of BaseActivity behaviour made reachable through the ResultView interface.
     */
    @Override
    public void goToLogin() {
        super.goToLogin();
    }

    @Override
    public void openPlayStore() {
        super.openPlayStore();
    }
}
