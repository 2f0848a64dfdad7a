/*
 * Shows one question with selectable options and sends the chosen ones through QuestionPresenter,
 * with this activity as the screen. onCreate sets up the toolbar, hands the intent extras to the
 * presenter and asks it to show the question. showQuestionTitle inflates the options block that
 * showOptions and getSelectedOptionIds then use, so it must come first; before it, optionsBinding
 * is null. Selection is held both in each OptionView's checked flag and in selectedCount, which
 * decides whether the confirm button is visible. Closing the success dialog finishes the screen.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.question.QuestionView;
import app.question.QuestionScreen;
import app.question.QuestionPresenter;

import app.binding.QuestionMultipleBinding2;
import app.binding.SurveyBinding;

import app.survey2.OptionView;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class ActionQuestionDetailActivity extends BaseActivity implements QuestionScreen {

    private SurveyBinding binding;
    private QuestionMultipleBinding2 optionsBinding;
    private QuestionView presenter;
    /**
     * Counts the options currently selected by the user; only toggleOption changes it.
     */
    private int selectedCount = 0;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689814406656871742L)));
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public View createSeparator() {
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                2
        );
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.connecting_background));
        view.setAlpha(0.3f);
        return view;
    }

    @Override
    public void setupConfirmButton() {
        // Both buttons start hidden. The next button becomes the confirm button and is shown only
        // by toggleOption.
        binding.buttonBack.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);
        binding.buttonNext.setText(TranslationManager.getTranslation(StringDecoder.decode(1689814329347460414L)));
        binding.buttonNext.setColorButton(AppUtils.colorPrimary);
        binding.buttonNext.setOnClickListener(this::onConfirmClicked);
    }

    // The confirm button stays visible only while at least one option is selected.
    protected void toggleOption(OptionView optionView) {
        // Selecting two options gives 2 and shows the button; unselecting one gives 1, and the
        // button stays; unselecting the last gives 0, and the button hides.
        if (!optionView.isChecked()) {
            selectedCount++;
            optionView.setChecked(true);
            binding.buttonNext.setVisibility(View.VISIBLE);
        } else {
            selectedCount--;
            optionView.setChecked(false);
        }

        if (selectedCount <= 0) {
            binding.buttonNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        // Bad-response errors appear in a confirm dialog with the exception message, the wrong
        // icon and no callbacks. Any other error goes to handleError.
        if (e instanceof ServiceBadResponseException) {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689814299282689342L));
            String buttonLabel = TranslationManager.getTranslation(StringDecoder.decode(1689814230563212606L));
            DialogUtils.showConfirmDialog(
                    (BaseActivity) getActivity(),
                    title,
                    e.getMessage(),
                    String.valueOf(R.drawable.icon_wrong),
                    buttonLabel,
                    StringDecoder.decode(1689814187613539646L),
                    AppUtils.colorPrimary,
                    null,
                    null,
                    false
            );
        } else {
            handleError(e);
        }
    }

    @Override
    public void showQuestionTitle(String title) {
        // Inflated without a parent and then appended, so each call adds another block to the
        // container. The group view inside is hidden, leaving the multi-option list.
        optionsBinding = QuestionMultipleBinding2.inflate(getLayoutInflater(), null, false);
        optionsBinding.questionTitle.setText(title);
        optionsBinding.questionGroup.setVisibility(View.GONE);
        binding.container.addView(optionsBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        presenter = new QuestionPresenter(this);
        setupToolbar();
        if (getIntent() != null) {
            // Extras are passed before showQuestion so the presenter has its question data when it
            // starts building the screen.
            presenter.onRestore(getIntent().getExtras());
        }
        presenter.showQuestion();
    }

    @Override
    public ArrayList<String> getSelectedOptionIds() {
        ArrayList<String> selectedOptions = new ArrayList<>();
        // Only OptionView children count, so separators are skipped. The ids come from the tags
        // set in showOptions, in display order.
        for (int i = 0; i < optionsBinding.multiOptions.getChildCount(); i++) {
            if (optionsBinding.multiOptions.getChildAt(i) instanceof OptionView) {
                OptionView option = (OptionView) optionsBinding.multiOptions.getChildAt(i);
                if (option.isChecked()) {
                    selectedOptions.add(((ActionQuestionProcess) option.getTag()).getId());
                }
            }
        }
        return selectedOptions;
    }

    @Override
    public void showOptions(ArrayList<ActionQuestionProcess> options) {
        for (int i = 0; i < options.size(); i++) {
            // A separator goes before every option except the first. Three options give option,
            // separator, option, separator, option.
            if (i > 0) {
                optionsBinding.multiOptions.addView(createSeparator());
            }
            ActionQuestionProcess process = options.get(i);
            QuestionOption option = new QuestionOption();
            option.setText(process.getText());
            option.setImage(process.getImage());

            OptionView optionView = new OptionView(getActivity(), option);
            optionView.setTag(process);

            // In read-only mode options get no click listener, and the correct ones are
            // pre-checked. That pre-checking leaves selectedCount unchanged, so the confirm button
            // stays hidden.
            if (presenter.isReadOnly()) {
                if (process.isCorrect()) {
                    optionView.setChecked(true);
                }
            } else {
                optionView.setOnClickListener(this::onOptionClicked);
            }

            optionsBinding.multiOptions.addView(optionView);
        }
    }

    private void onOptionClicked(View v) {
        // The cast holds, because this listener is set only on OptionView instances.
        OptionView option = (OptionView) v;
        toggleOption(option);
    }

    private void onConfirmClicked(View v) {
        presenter.onConfirm();
    }

    private void onDialogClosed(View v) {
        // Runs when the success dialog closes and ends the screen.
        finish();
    }

    @Override
    public void showSuccessDialog() {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689814183318572350L));
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689814114599095614L));
        String label = TranslationManager.getTranslation(StringDecoder.decode(1689814050174586174L));

        // onDialogClosed is the dialog's callback, so dismissing it finishes the activity.
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                title,
                message,
                String.valueOf(R.drawable.wh_register_ok),
                label,
                StringDecoder.decode(1689814020109815102L),
                AppUtils.colorPrimary,
                this::onDialogClosed,
                null,
                false
        );
    }

    @Override
    public void finishLoading() {
        // Hides the blocking progress that showMessage opened.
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
