/*
 * Form screen for creating or editing a block question; it displays and reads fields while its
 * presenter decides. The presenter is built in onCreate and immediately reads the intent, calling
 * back to set the toolbar, fill fields and configure the period spinner. Save goes to
 * presenter.submit, which either shows an alert or calls returnResult to hand the question back
 * and close. Back asks the presenter for unsaved changes and shows a discard confirmation before
 * leaving.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import app.util.TranslationManager;
import app.resources.BaseActivity;
import dialogs.DialogUtils;
import app.binding.AddQuestionBinding;

public class AddQuestionActivity extends BaseActivity implements AddQuestionView {


    /**
     * Created only after the binding exists, because its constructor already calls back into this
     * view.
     */
    private AddQuestionPresenterApi presenter;

    private AddQuestionBinding binding;

    /**
     * Calls the base back handling directly, bypassing this class's override, so the
     * unsaved-changes check does not prompt again.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        hideSoftKeyboard();
        super.onBackPressed();
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the dialog when the activity is finishing or destroyed, since a dialog cannot
        // attach to a window that is going away.
        if(!isFinishing() && !isDestroyed())
            DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Installs the toolbar as action bar on every call; the presenter calls this during
        // onCreate while reading the intent.
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // The title is placed between two decoded fragments and parsed as HTML, so markup in
            // those fragments styles it.
            actionbar.setTitle(Html.fromHtml(strings.StringDecoder.decode(1689418857348779326L) + title + strings.StringDecoder.decode(1689418758564531518L)));
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if(arrow != null) {
                arrow.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
                actionbar.setHomeAsUpIndicator(arrow);
            }
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);

            String colorFormat = strings.StringDecoder.decode(1689418724204793150L);
            // Masking with 0xFFFFFF keeps only the red, green and blue bits of the color, dropping
            // alpha, before formatting it and parsing it back.
            String hexColor = String.format(colorFormat,
                    (0xFFFFFF & ContextCompat.getColor(
                            this, R.color.other_evaluations_1)));

            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(hexColor));
            actionbar.setBackgroundDrawable(colorDrawable);
            setStatusBarColor(getResources().getColor(R.color.other_evaluations_1));
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public int getSelectedPeriodId() {
        // Works only once the presenter has set its PeriodBlock adapter, so callers check the
        // block type first; the placeholder entry yields -1.
        return ((PeriodBlock) getPeriodSpinner().getSelectedItem()).getId();
    }

    @Override
    public void fillQuestion(BlockQuestion question) {
        binding.title.setText(question.getTitle());
        binding.description.setText(question.getDescription());
    }

    @Override
    public void onBackPressed() {
        // With no changes the form closes without any prompt.
        if(presenter.hasChanges()) {
            confirmDiscard();
        } else {
            hideSoftKeyboard();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  AddQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must follow setContentView, because the presenter touches the toolbar, text fields and
        // spinner while reading the intent.
        presenter = new AddQuestionPresenter(this, getIntent());

        // One hint is built from a translated label between two decoded fragments and shared by
        // both fields.
        final String asteriskHintText = strings.StringDecoder.decode(1689419089277013310L) + TranslationManager.getTranslation(strings.StringDecoder.decode(1689419080687078718L)) + strings.StringDecoder.decode(1689419037737405758L);
        binding.title.setHint(asteriskHintText);
        binding.description.setHint(asteriskHintText);
        binding.addButton.setColorButton(getResources().getColor(R.color.other_evaluations_1));
        binding.addButton.setClickListener(this::onSaveClicked);
        binding.addButton.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689419029147471166L)));
    }

    @Override
    public void showExtraFields() {
        binding.relatedBlockTitle.setVisibility(View.VISIBLE);
        binding.spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void returnResult() {

        Intent returnIntent = new Intent();
        // The built question and the new-or-edit flag go back under decoded keys with the fixed
        // result code 139.
        returnIntent.putExtra(strings.StringDecoder.decode(1689418698434989374L), presenter.buildQuestion());
        returnIntent.putExtra(strings.StringDecoder.decode(1689418634010479934L), presenter.isNewQuestion());
        setResult(139, returnIntent);
        finish();
    }

    @Override
    public String getQuestionTitle() {
        return binding.title.getText().toString();
    }

    private void confirmDiscard() {
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(strings.StringDecoder.decode(1689419011967601982L)),
                TranslationManager.getTranslation(strings.StringDecoder.decode(1689418977607863614L)),
                TranslationManager.getTranslation(strings.StringDecoder.decode(1689418908888386878L)),
                TranslationManager.getTranslation(strings.StringDecoder.decode(1689418887413550398L)),
                ((dialog, which) -> onDiscardConfirmed(dialog, which)));
    }

    private void onSaveClicked(View view) {
        presenter.submit();
    }

    @Override
    public Spinner getPeriodSpinner() {
        return binding.spinner;
    }

    @Override
    public String getQuestionDescription() {
        return binding.description.getText().toString();
    }

    @Override
    public void setSelectedPeriod(int index) {
        binding.spinner.setSelection(index);
    }

    @Override
    public void finishLoading() {
        // Hides the blocking progress that showMessage shows.
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses for the spinner adapter and
        // its color resources.
        return getApplicationContext();
    }
}
