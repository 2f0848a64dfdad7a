/*
 * Shows one legal text with an accept checkbox, an optional refuse checkbox, a continue button and
 * an optional attached document. All of it is driven by a LegalPresenter built in onCreate, which
 * gets the launching intent through restoreState before start and then calls back into the screen
 * methods here. Checkbox changes go to presenter.onAnswered: 1 for the accept box and 2 for the
 * refuse box. The isProgrammaticUncheck flag keeps boxes cleared from code from being reported as
 * answers. Back presses only leave the screen when the presenter reports a position or the launch
 * action matches a decoded value.
 */
package com.valtevel.woworker.ui.legal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.feed3.AttachmentCallbacks;
import app.feed3.AttachmentView;

import app.login.session.LogoutReason;

import app.resources.BaseActivity;


import app.util.TranslationManager;

import dialogs.DialogUtils;

import legal.LegalPresenter;
import legal.LegalScreen;
import legal.LegalView;

import app.binding.LegalActivityBinding;

import strings.StringDecoder;

public class LegalActivity extends BaseActivity implements LegalScreen, AttachmentCallbacks {

    /**
     * Created in onCreate only after binding is set, because the screen methods the presenter
     * calls read views from binding.
     */
    private LegalView presenter;
    private LegalActivityBinding binding;
    // Set before unchecking a box from code so the change listener does not report it as an answer
    private boolean isProgrammaticUncheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new LegalPresenter(this);

        // restoreState runs before start so the presenter already holds the intent data when it
        // begins driving the screen.
        if (getIntent() != null) {
            presenter.restoreState(getIntent());
        }
        presenter.start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; getActivity is the accessor that
        // yields this Activity itself.
        return getApplicationContext();
    }

    @Override
    public void onCloseRequested() {}

    @Override
    public void onOpenRequested() {
        // An open request from the attachment view takes the same path as the positive button of
        // the showDocumentButton dialog.
        presenter.openDocument();
    }

    @Override
    public void showLegal(Legal legal, boolean isReadOnly) {

        // Clearing the container first keeps repeated showLegal calls from stacking views.
        // Scrolling up returns to the top of the new text before the questions, button and
        // document are filled in.
        binding.container.removeAllViews();
        legal2.LegalView legalView = new legal2.LegalView(this, legal);
        binding.container.addView(legalView);
        binding.container.fullScroll(View.FOCUS_UP);
        showQuestions(legal, isReadOnly);
        showResponse(legal, isReadOnly);
        showDocument(legal);
    }

    private void showResponse(Legal legal, boolean isReadOnly) {
        binding.buttonLegal.setColorButton(AppUtils.colorPrimary);

        String message = TranslationManager.getTranslation(StringDecoder.decode(1689731032751721790L));

        // A non-empty response date selects the alternate translated label for the button; an
        // empty date keeps the first one.
        if (legal.getResponseDate().length() > 0) {
            message = TranslationManager.getTranslation(StringDecoder.decode(1689730994097016126L));
        }

        binding.buttonLegal.setText(message);

        // The continue button is visible only when isReadOnly is true and gone otherwise.
        if (isReadOnly) {
            binding.buttonLegal.setVisibility(View.VISIBLE);
        } else {
            binding.buttonLegal.setVisibility(View.GONE);
        }

        binding.buttonLegal.setClickListener(this::onContinue);
    }

    private void onContinue(View view) {
        presenter.proceed();
    }

    private void showQuestions(Legal legal, boolean isReadOnly) {
        binding.cbLegalQuestion.setVisibility(View.VISIBLE);
        binding.cbLegalQuestionBackground.setVisibility(View.VISIBLE);

        AppUtils.tintCheckBox(binding.cbLegalQuestion);
        AppUtils.tintCheckBox(binding.cbLegalQuestionNegative);

        binding.cbLegalQuestion.setText(legal.getQuestion());

        if (!TextUtils.isEmpty(legal.getQuestionNegative())) {
            binding.cbLegalQuestionNegative.setVisibility(View.VISIBLE);
            binding.cbLegalQuestionBackgroundNegative.setVisibility(View.VISIBLE);
            binding.cbLegalQuestionNegative.setText(legal.getQuestionNegative());
        } else {
            binding.cbLegalQuestionNegative.setVisibility(View.GONE);
            binding.cbLegalQuestionBackgroundNegative.setVisibility(View.GONE);
        }

        // On first display the listeners are attached only after these setChecked calls, so
        // restoring the saved state is not reported as an answer.
        binding.cbLegalQuestion.setChecked(legal.isAccepted());
        // The refuse box is set, as the opposite of accepted, only when there is a negative
        // question and a response date. For example, with accepted false and an empty date, the
        // accept box is unchecked and the refuse box is left as it was.
        if (!TextUtils.isEmpty(legal.getQuestionNegative()) && !TextUtils.isEmpty(legal.getResponseDate())) {
            binding.cbLegalQuestionNegative.setChecked(!legal.isAccepted());
        }

        // Seeds the presenter with the stored accepted value before the user touches either box.
        presenter.setAccepted(legal.isAccepted());

        binding.cbLegalQuestion.setOnCheckedChangeListener((buttonView, isChecked) -> onAcceptChanged(buttonView, isChecked));

        binding.cbLegalQuestionNegative.setOnCheckedChangeListener((buttonView, isChecked) -> onRefuseChanged(buttonView, isChecked));

        // The accept box is enabled exactly when isReadOnly is true.
        binding.cbLegalQuestion.setEnabled(isReadOnly);
    }

    /**
     * Reports the accept box as answer type 1 unless the change came from code. Either way the
     * flag is then cleared.
     */
    private void onAcceptChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isProgrammaticUncheck) {
            presenter.onAnswered(1, isChecked);
        }
        isProgrammaticUncheck = false;
    }

    /**
     * Same as onAcceptChanged, but for the refuse box, reported as answer type 2.
     */
    private void onRefuseChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isProgrammaticUncheck) {
            presenter.onAnswered(2, isChecked);
        }
        isProgrammaticUncheck = false;
    }

    private void showDocument(Legal legal) {
        binding.containerDocument.removeAllViews();

        // The attachment is added only when the document URL is non-empty. Passing this as the
        // callbacks routes its open requests to onOpenRequested.
        if (!TextUtils.isEmpty(legal.getDocumentUrl())) {
            AdditionalInfo additionalInfo = new AdditionalInfo(StringDecoder.decode(1689731037046689086L), legal.getDocumentTitle(), legal.getDocumentUrl());
            AttachmentView attachmentView = new AttachmentView(this, additionalInfo, this, false, false);
            binding.containerDocument.addView(attachmentView);
        }
    }

    @Override
    public void showAlert(String title, String body) {
        DialogUtils.showMessageDialog(this, title, body);
    }

    @Override
    public void showConfirm(Legal legal) {
        // A mandatory legal first shows an extra confirmation whose positive action leads on to
        // the exit dialog. A non-mandatory legal goes straight to the exit dialog. The title falls
        // back to a decoded default when the action bar or its title is null.
        if (legal.isMandatory()) {
            String title = StringDecoder.decode(1689730964032245054L);
            if (getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
                title = getSupportActionBar().getTitle().toString();
            }

            DialogUtils.showConfirmDialog(this, title, TranslationManager.getTranslation(StringDecoder.decode(1689730959737277758L)), TranslationManager.getTranslation(StringDecoder.decode(1689730860953029950L)), TranslationManager.getTranslation(StringDecoder.decode(1689730830888258878L)), (dialog, which) -> {
                reloadAfterMandatory(dialog, which);
            });
        } else {
            showExitDialog();
        }
    }

    /**
     * Dialog arguments are ignored; it only chains to the exit dialog.
     */
    private void reloadAfterMandatory(DialogInterface dialog, int which) {
        showExitDialog();
    }

    /**
     * The positive action of this dialog calls presenter.submit through onExitConfirmed.
     */
    private void showExitDialog() {
        String title = StringDecoder.decode(1689731436478647614L);

        if (getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
            title = getSupportActionBar().getTitle().toString();
        }

        DialogUtils.showConfirmDialog(this, title, TranslationManager.getTranslation(StringDecoder.decode(1689731432183680318L)), TranslationManager.getTranslation(StringDecoder.decode(1689731367759170878L)), TranslationManager.getTranslation(StringDecoder.decode(1689731337694399806L)), (dialog, which) -> {
            onExitConfirmed(dialog, which);
        });
    }

    @Override
    public void showDocumentButton(int type) {
        // The positive action opens the document. The negative action clears the box identified by
        // type and resets the presenter's accepted state.
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689730783643618622L)), TranslationManager.getTranslation(StringDecoder.decode(1689730749283880254L)), TranslationManager.getTranslation(StringDecoder.decode(1689730629024795966L)), TranslationManager.getTranslation(StringDecoder.decode(1689730568895253822L)), (dialog, which) -> {
            onDecline(dialog, which);
        }, (dialog, which) -> {
            onDialogNegative(type, dialog, which);
        }, false);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        presenter.submit();
    }

    private void onDecline(DialogInterface dialog, int which) {
        presenter.openDocument();
    }

    private void onDialogNegative(int type, DialogInterface dialog, int which) {
        uncheckOption(type);
    }

    /**
     * Sets the toolbar here rather than in onCreate, so the action bar exists only after the
     * presenter first calls setTitle.
     */
    @Override
    public void setTitle(String title, boolean canShowIconBack) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title is wrapped in a decoded prefix and suffix and rendered with Html.fromHtml,
            // so the wrapper may carry markup.
            String htmlTitle = StringDecoder.decode(1689731230320217406L) + title + StringDecoder.decode(1689731131535969598L);
            actionBar.setTitle(Html.fromHtml(htmlTitle));
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.colorPrimary));
            setStatusBarColor(AppUtils.colorPrimary);

            boolean isNotificationLaunch = getIntent() != null && StringDecoder.decode(1689731097176231230L).equals(getIntent().getAction());

            // The white-tinted back arrow is shown when the caller allows it, or when the launch
            // action matches the decoded value.
            if (canShowIconBack || isNotificationLaunch) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
                if (drawable != null) {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void finishFlow() {
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void navigateToMain(UserSession userSession, LogoutReason logoutReason) {
        // Both parameters are ignored; the main screen is opened through the presenter's dialog
        // object.
        presenter.getDialog().openMainScreen();
    }

    @Override
    public void showMessage(String message) {
        // The message stays up as blocking progress until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void onDeclined() {
        // The flag is raised around setChecked so the change listener skips onAnswered. Only the
        // accept box is cleared here.
        isProgrammaticUncheck = true;
        binding.cbLegalQuestion.setChecked(false);
        isProgrammaticUncheck = false;
    }

    @Override
    public void onAccepted() {
        // Mirror of onDeclined: silently clears only the refuse box.
        isProgrammaticUncheck = true;
        binding.cbLegalQuestionNegative.setChecked(false);
        isProgrammaticUncheck = false;
    }

    /**
     * Type 1 clears the accept box and any other value clears the refuse box. Afterwards the
     * presenter is set to not accepted, whichever box was cleared.
     */
    private void uncheckOption(int type) {
        isProgrammaticUncheck = true;

        if (type == 1) {
            binding.cbLegalQuestion.setChecked(false);
        } else {
            binding.cbLegalQuestionNegative.setChecked(false);
        }

        isProgrammaticUncheck = false;

        presenter.setAccepted(false);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public boolean canShowNegative() {
        // True when either box is checked; false only when both are unchecked.
        return binding.cbLegalQuestion.isChecked() || binding.cbLegalQuestionNegative.isChecked();
    }

    @Override
    public void onBackPressed() {
        boolean isNotificationLaunch = getIntent() != null && StringDecoder.decode(1689731290449759550L).equals(getIntent().getAction());

        // If neither condition holds, the press is swallowed and the activity stays open.
        if (presenter.hasPosition() || isNotificationLaunch) {
            super.onBackPressed();
        }
    }
}
