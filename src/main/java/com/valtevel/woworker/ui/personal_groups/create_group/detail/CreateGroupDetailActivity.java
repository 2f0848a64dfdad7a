/*
 * Screen for the details of a new group: name, description, optional picture, visibility switch
 * and member list. onCreate builds a GroupCoworkerPresenter over this activity, passes it the
 * launch intent's extras and calls onStart. The presenter then drives the screen through the
 * GroupCreateView callbacks, which wire up the next button, picture taps and the member viewer. A
 * picture goes through AttachPicker and then CropperActivity, and the cropped path goes back to
 * the presenter. The screen closes with result 1702 and a CompanyArea from the presenter, or with
 * 1701 when the user leaves.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.group.GroupCoworkerPresenter;
import app.group.GroupCreateCallback;
import app.group.GroupCreateView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.CreateGroupDetailBinding;
import app.resources.BaseActivity;
import app.util.GlideHelper;
import app.util.TranslationManager;

import coworker.CoworkerListener;

import strings.StringDecoder;

import dialogs.DialogUtils;

import pickers.AttachCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import uc.AttachDialog;

public class CreateGroupDetailActivity
        extends BaseActivity
        implements GroupCreateView,
                    CoworkerListener {

    /**
     * View binding inflated in onCreate; every view access below goes through it, so nothing may
     * touch it before onCreate runs.
     */
    private CreateGroupDetailBinding binding;
    /**
     * Built in onCreate with this activity as its view; the input getters and user actions are all
     * forwarded to it.
     */
    private GroupCreateCallback presenter;

    /**
     * Sets the translated title and tints the back arrow with the app's primary color; the arrow
     * is replaced only when the drawable loads.
     */
    private void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689449441810894142L)));
            Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (back != null) {
                back.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
            }
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Registered only while showPersonalGroupOption shows the switch. Turning it on while the
     * presenter reports a guest selected shows a message and unchecks it. That uncheck calls this
     * method again with false, which applies the off tint, so the switch never stays on with a
     * guest.
     */
    private void onSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            if (this.presenter.isGuestSelected()) {
                DialogUtils.showMessageDialog(this,
                        TranslationManager.getTranslation(StringDecoder.decode(1689449008019197246L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689448973659458878L)));
                binding.visibilitySelector.setChecked(false);
            } else {
                AppUtils.tintSwitch(binding.visibilitySelector, AppUtils.colorPrimary);
            }
        } else {
            AppUtils.tintSwitch(binding.visibilitySelector, -7829368);
        }
    }

    /**
     * Only result code 144 with data is acted on: the path string in the extra goes to
     * presenter.onImageSelected, and any other result is ignored.
     */
    private void onCropResult(ActivityResult aa) {
        if (aa.getResultCode() == 144) {
            Intent data = aa.getData();
            if (data != null) {
                String imagePath = data.getStringExtra(StringDecoder.decode(1689449321551809854L));
                this.presenter.onImageSelected(imagePath);
            }
        }
    }

    /**
     * Reads the switch even when showPersonalGroupOption has hidden it, in which case its last
     * checked state is returned.
     */
    @Override
    public boolean isPrivateGroup() {
        return this.binding.visibilitySelector.isChecked();
    }

    /**
     * Throws NullPointerException if the field has no text object, rather than returning null.
     */
    @Override
    public String getGroupName() {
        return Objects.requireNonNull(this.binding.nameGroup.getText()).toString();
    }

    @Override
    public String getGroupDescription() {
        return Objects.requireNonNull(this.binding.descriptionGroup.getText()).toString();
    }

    /**
     * Offers camera, gallery and cancel as sources; a picked image goes straight to startCrop.
     */
    private void openAttachPicker() {
        ArrayList<Integer> avialableAttachments = new ArrayList<Integer>(Arrays.asList(AttachDialog.SOURCE_CAMERA,
                AttachDialog.SOURCE_GALLERY,
                AttachDialog.SOURCE_CANCEL));
        new AttachPicker.Launcher(this,
                avialableAttachments,
                3,
                1,
                1,
                1,
                true,
                false)
                .withCallback(new AttachCallback() {
                    @Override
                    public void onImagePicked(Uri imagePath) {
                        startCrop(imagePath);
                    }

                    @Override
                    public void onImagesPicked(ArrayList<Uri> list) {
                        // Of a multi-pick, only the first image is cropped.
                        startCrop(list.get(0));
                    }

                    @Override
                    public void onError(String message) {
                        DialogUtils.showMessageDialog(CreateGroupDetailActivity.this,
                                TranslationManager.getTranslation(StringDecoder.decode(1689449690918997310L)),
                                message);
                    }
                }).start();
    }

    /**
     * The cropper's result is routed to onCropResult.
     */
    private void startCrop(Uri imagePath) {
        CropperActivity.launchFromActivity(this, imagePath, 1, 1, false, this::onCropResult);
    }

    @Override
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        // The listener is registered before the coworkers are added, so removals from the viewer
        // reach onCoworkerRemoved.
        this.binding.addMemberViewer.setChangeStatus(this);
        this.binding.addMemberViewer.addCoworkers(coworkers, 1);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showArea(CompanyArea area) {
        // Hands the area back to the caller under the decoded key with result code 1702, then
        // closes the screen.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecoder.decode(1689449214177627454L), area);
        setResult(1702, returnIntent);
        finish();
    }

    @Override
    public void showAlert(String title, String description) {
        DialogUtils.showMessageDialog(this, title, description);
    }

    @Override
    public void showForm() {
        // Applies the shared default tint to both text fields.
        AppUtils.applyDefaultTint(this.binding.nameGroup);
        AppUtils.applyDefaultTint(this.binding.descriptionGroup);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        DialogUtils.showMessageDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689449188407823678L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689449162638019902L)));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showPersonalGroupOption(boolean showSelector, String groupType) {
        // Starts from the off tint. It then shows either the switch with its change handler, or a
        // plain label with groupType and no handler, so a hidden switch cannot run the guest
        // check.
        AppUtils.tintSwitch(this.binding.visibilitySelector, -7829368);

        if (showSelector) {
            this.binding.visibilitySelector.setVisibility(View.VISIBLE);
            this.binding.visibilityTitle.setVisibility(View.GONE);
            this.binding.visibilitySelector.setOnCheckedChangeListener(this::onSwitchChanged);
        } else {
            this.binding.visibilitySelector.setVisibility(View.GONE);
            this.binding.visibilityTitle.setVisibility(View.VISIBLE);
            this.binding.visibilityTitle.setText(groupType);
            this.binding.visibilitySelector.setOnCheckedChangeListener(null);
        }
    }



    @Override
    public void showMessage(String message) {
        // Shows a blocking progress overlay with this message; finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void hideProgress() {
        // The next button gets its click handler only here, so submitting through onSubmitClick
        // works only after the presenter has called hideProgress.
        this.binding.buttonNext.setColorButton(AppUtils.colorPrimary);
        this.binding.buttonNext.setClickListener(this::onSubmitClick);
        this.binding.buttonNext.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449270012202302L)));
    }

    @Override
    public void showCoworkerList() {
        // Tints the add-picture image and makes tapping it open the attach picker.
        this.binding.image.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        this.binding.image.setOnClickListener(this.clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = CreateGroupDetailBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRootView());

        // The presenter gets the launch extras through restoreState before onStart, so any state
        // it needs in onStart is already in place; the toolbar is set up afterwards.
        this.presenter = new GroupCoworkerPresenter(this);
        if (getIntent() != null ) {
            this.presenter.restoreState(getIntent().getExtras());
        }

        this.presenter.onStart();
        setupToolbar();
    }

    private void onSubmitClick(View view) {
        this.presenter.onCreateClicked();
    }


    /**
     * One listener shared by the add-picture image and the preview image, so tapping either one
     * reopens the attach picker.
     */
    private final View.OnClickListener clickListener = this::onPhotoClick;

    private void onPhotoClick(View view) {
        openAttachPicker();
    }

    @Override
    public void setGroupImage(String imageURL) {
        // Loads the picture with Glide through the application context, makes the preview tappable
        // for another pick, and hides the empty picture layout.
        GlideHelper.getAppRequestManager(getApplicationContext())
                .load(imageURL).into(this.binding.imagePlaceholder);

        this.binding.imagePlaceholder.setOnClickListener(clickListener);
        this.binding.imagePlaceholder.setVisibility(View.VISIBLE);
        this.binding.layoutImage.setVisibility(View.GONE);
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
    public Activity getActivity() {
        // Returns the activity itself, unlike JoinGroupActivity, whose getContext returns the
        // application context.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        // Every menu item, not only home, sets result 1701 and finishes the screen.
        setResult(1701);
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Asks the presenter to remove its files, then reports 1701 to the caller.
        this.presenter.onRemoveFiles();
        setResult(1701);
        finish();
    }


    // region CoworkerListener def

    @Override
    public void onCoworkerSelected(Coworker ignored) {

    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        // Removals from the member viewer go straight to the presenter; selections are ignored.
        this.presenter.removeCoworker(coworker);
    }
    // endregion
}
