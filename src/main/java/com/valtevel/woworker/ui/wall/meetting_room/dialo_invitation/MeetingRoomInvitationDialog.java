/*
 * Shows a meeting-room invitation as a dialog-style activity driven by a RequestDetailPresenter.
 * The presenter gets the intent extras and calls back setters for the icon, title, message and the
 * labels of three buttons. The buttons call the presenter's onCancelClicked, onBackClicked and
 * onApproveClicked in turn. The card stays invisible until the presenter calls setLoading with
 * true. openNextScreen moves on to RoomChatActivity with the given extras, while close and back
 * finish with a fade animation.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.resources.BaseActivity;
import app.binding.DialogMeetingRoomInvitationBinding;
import app.request3.RequestDetailPresenter;
import app.request3.RequestDetailView;
import app.request3.RequestView;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import strings.StringDecoder;

import com.bumptech.glide.request.RequestOptions;

import dialogs.DialogUtils;

public class MeetingRoomInvitationDialog extends BaseActivity implements RequestDetailView {

    private DialogMeetingRoomInvitationBinding binding;
    private RequestView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates from getContext, which returns this activity itself.
        binding = DialogMeetingRoomInvitationBinding.inflate(LayoutInflater.from(
                getContext()
        ));

        setContentView(binding.getRootView());
        presenter = new RequestDetailPresenter(this);
        if (getIntent() != null) {
            presenter.setExtras(getIntent().getExtras());
        }

        // Keeps the card hidden until the presenter has filled it and calls setLoading.
        binding.rootBinding.getRoot().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the activity comes back to the front, not only the first time.
        presenter.onRejectClicked();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Both branches share one set of options: centre crop, corners of 30 dp and a size of 60 by 60
     * dp.
     */
    @Override
    public void setIcon(String icon) {
        RequestOptions options =
                new RequestOptions()
                        .transform
                                (new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(30)));

        try {
            // A purely numeric string such as "12" is loaded as a drawable resource id. Anything
            // Integer.parseInt rejects, null included, throws NumberFormatException and is loaded
            // as a path or URL string instead.
            int resId = Integer.parseInt(icon);
            GlideHelper.getFragmentRequestManager(this)
                    .load(resId)
                    .apply(options)
                    .override(DisplayUtils.dpToPx(60), DisplayUtils.dpToPx(60))
                    .into(binding.rootBinding.icon);
        } catch (NumberFormatException e) {
            GlideHelper.getFragmentRequestManager(this)
                    .load(icon)
                    .apply(options)
                    .override(DisplayUtils.dpToPx(60), DisplayUtils.dpToPx(60))
                    .into(binding.rootBinding.icon);
        }
    }

    @Override
    public void setTitle(String title) {
        binding.rootBinding.title.setText(title);
    }

    @Override
    public void setMessage(String message) {
        binding.rootBinding.description.setText(message);
    }

    /**
     * The negative and neutral buttons become visible only when the presenter gives them a label;
     * the positive button's visibility is never changed here.
     */
    @Override
    public void setCancelLabel(String label) {
        binding.rootBinding.negativeButton.setVisibility(View.VISIBLE);
        binding.rootBinding.negativeButton.setText(label);
        binding.rootBinding.negativeButton.setTextColor(AppUtils.colorPrimary);
        // Cancel is tinted with the app's primary colour and sends its click to the presenter's
        // onCancelClicked.
        binding.rootBinding.negativeButton.setOnClickListener(this::onFirstButtonClick);
    }

    @Override
    public void setRejectLabel(String label) {
        binding.rootBinding.neutralButton.setVisibility(View.VISIBLE);
        binding.rootBinding.neutralButton.setText(label);
        binding.rootBinding.neutralButton.setOnClickListener(this::onSecondButtonClick);
    }

    @Override
    public void setApproveLabel(String label) {
        binding.rootBinding.positiveButton.setText(label);
        binding.rootBinding.positiveButton.setColorButton(AppUtils.colorPrimary);
        binding.rootBinding.positiveButton.setClickListener(this::onThirdButtonClick);
    }

    /**
     * The dialog's title and button label are translated, the body is the exception message, and
     * dismissing it calls onBackClicked through onDialogDismiss.
     */
    @Override
    public void showError(HappyException ex) {
        DialogUtils.showMessageDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689853727082466622L)),
                ex.getMessage(),
                TranslationManager.getTranslation(StringDecoder.decode(1689853701312662846L)),
                this::onDialogDismiss,
                false);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void close() {
        finish();
        // The fade animation replaces the default transition while this screen closes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void openNextScreen(Bundle extras) {
        Intent intent = new Intent(MeetingRoomInvitationDialog.this, RoomChatActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        // Finishing here takes the invitation off the back stack, so leaving the chat does not
        // come back to it.
        finish();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true shows the card and false hides it again.
        if (isLoading) {
            binding.rootBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.rootBinding.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void onFirstButtonClick(View view) {
        presenter.onCancelClicked();
    }

    private void onSecondButtonClick(View view) {
        presenter.onBackClicked();
    }

    private void onThirdButtonClick(View view) {
        presenter.onApproveClicked();
    }

    /**
     * The error dialog's dismissal follows the same path as the second button.
     */
    private void onDialogDismiss(DialogInterface dialog, int which) {
        presenter.onBackClicked();
    }
}
