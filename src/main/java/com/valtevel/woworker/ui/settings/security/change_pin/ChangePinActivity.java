/*
 * Screen for changing the PIN, backed by an ExpenseFormPresenter that receives this activity as
 * its FormView. onCreate hands the launching intent's extras to presenter.restoreState before the
 * toolbar is set and presenter.toggleSelection runs. The presenter reads the three inputs through
 * getFirstField, getSecondField and getThirdField, and answers through the progress, alert,
 * completion and error callbacks. Button taps and dialog confirmations route back to
 * presenter.submit, presenter.onCancel and presenter.loadData.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ActivityChangePinBinding;
import app.expenses.presenter.ExpenseFormPresenter;
import app.expenses.presenter.FormView;
import app.expenses.presenter.RequestCallback;
import app.resources.BaseActivity;
import app.util.TranslationManager;
import strings.StringDecoder;
import dialogs.DialogUtils;

public class ChangePinActivity extends BaseActivity implements FormView {
    private RequestCallback presenter;
    private ActivityChangePinBinding binding;

    @Override
    public void showLoading() {
        binding.buttonChange.setText(TranslationManager.getTranslation(StringDecoder.decode(1689464560095776062L)));
        binding.buttonChange.setColorButton(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.buttonChange.setClickListener(this::onSubmitClicked);
    }

    @Override
    public void clearErrors() {
        // Returns the three PIN inputs to the default tint.
        AppUtils.applyDefaultTint(binding.currentPin);
        AppUtils.applyDefaultTint(binding.newPin);
        AppUtils.applyDefaultTint(binding.repeatPin);
    }

    @Override
    public void showResults() {
        // Relaunches this same activity with a boolean extra set to true and finishes the current
        // one. The new instance passes that extra to presenter.restoreState in onCreate.
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(1689464023224864062L), true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public String getSecondField() {
        // When getText() is null this returns a decoded fallback string; getThirdField and
        // getFirstField follow the same pattern.
        return binding.newPin.getText() != null ?
                binding.newPin.getText().toString() :
                StringDecoder.decode(1689464289512836414L);
    }

    @Override
    public String getThirdField() {
        return binding.repeatPin.getText() != null ?
                binding.repeatPin.getText().toString() :
                StringDecoder.decode(1689464285217869118L);
    }

    public void showPinHint() {
        setSupportActionBar(binding.toolbar);
        setStyledToolbarTitle(TranslationManager.getTranslation(StringDecoder.decode(1689463975980223806L)),
                com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setSecondaryEnabled(boolean enabled) {
        // Text, colour and listener are set on every call. Only the visibility depends on enabled,
        // and GONE also removes the button from the layout.
        binding.buttonForgot.setText(TranslationManager.getTranslation(StringDecoder.decode(1689464530031004990L)));
        binding.buttonForgot.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.buttonForgot.setOnClickListener(ChangePinActivity.this::onForgotClicked);
        if (enabled) {
            binding.buttonForgot.setVisibility(View.VISIBLE);
        } else {
            binding.buttonForgot.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFirstField() {
        return binding.currentPin.getText() != null ?
                binding.currentPin.getText().toString() :
                StringDecoder.decode(1689464293807803710L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpenseFormPresenter(this);
        // getExtras() is null when the intent carries no extras, so restoreState may receive null.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        showPinHint();
        presenter.toggleSelection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item finishes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resetFields() {
        // Replaces the hint and the label of the current-PIN input with translated texts.
        binding.currentPin.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689464457016560958L)));
        binding.labelCurrentPin.setText(TranslationManager.getTranslation(StringDecoder.decode(1689464375412182334L)));
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void showCompletion() {
        // The title is the decoded string used untranslated. OK finishes the activity through
        // dismissDialog.
        DialogUtils.showConfirmDialog(this,
                StringDecoder.decode(1689464280922901822L),
                TranslationManager.getTranslation(StringDecoder.decode(1689464276627934526L)),
                getString(android.R.string.ok),
                this::dismissDialog);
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
        // Both getActivity and getContext return this activity.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        // Uses the confirm-dialog form that takes two translated button labels. The listener
        // passed, onDialogConfirm, asks the presenter to loadData.
        DialogUtils.showConfirmDialog(this,
                StringDecoder.decode(1689464186433621310L),
                TranslationManager.getTranslation(StringDecoder.decode(1689464182138654014L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689464091944340798L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689464053289635134L)),
                this::onDialogConfirm);
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        finish();
    }

    private void onSubmitClicked(View view) {
        presenter.submit();
    }

    private void onForgotClicked(View view) {
        // The secondary button forwards to presenter.onCancel.
        presenter.onCancel();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        presenter.loadData();
    }
}
