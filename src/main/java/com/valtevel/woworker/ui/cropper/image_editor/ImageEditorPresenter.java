/*
 * Presenter for the image editor, holding the image uri, the position and a count of pending
 * rotations. restoreState must run before onLoad, because onLoad sets up the view only when a uri
 * was restored. Each rotate tap counts one -90 degree turn, modulo four. undo applies the single
 * rotation that completes a full circle, then resets both seek bars. save checks the storage
 * permission and asks for it if needed; only when it is granted does the crop and save chain start
 * in the view.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;

import app.imageedit.CropView;
import app.imageedit.PageAttacher;
import app.imageedit.PageCallbacks;

import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

class ImageEditorPresenter implements PageCallbacks {
    private final CropView view;
    private final PageAttacher model;
    private Uri imageUri;
    /**
     * Number of -90 degree turns since the last undo, always kept between 0 and 3.
     */
    private int rotationCount = 0;
    private int position;

    /**
     * Entry count-1 is the turn that completes 360 degrees after count turns of -90 degrees each.
     */
    private CropImageView.RotateDegrees[] rotations = new CropImageView.RotateDegrees[] {
            CropImageView.RotateDegrees.ROTATE_M270D,
            CropImageView.RotateDegrees.ROTATE_M180D,
            CropImageView.RotateDegrees.ROTATE_M90D
    };

    public ImageEditorPresenter(CropView view) {
        this.view = view;
        this.model = new ImageEditorModel(view.getContext());
        this.model.setPageCallbacks(this);
    }

    private void applyPendingRotation() {
        if (this.rotationCount != 0) {
            // Example: three taps give -270 degrees; rotations[2] adds -90 degrees, making -360,
            // so the image is back at its start.
            this.view.setRotation(this.rotations[this.rotationCount - 1]);
            this.rotationCount = 0;
        }
    }

    //////////////////////////////////////////////////////
    //          PageCallbacks
    //////////////////////////////////////////////////////

    @Override
    public void onLoad() {
        // With no uri nothing is wired up, so the buttons and bars stay inert.
        if (imageUri != null) {
            view.loadImage(imageUri);
            view.setupUndoButton();
            view.setupRotateButton();
            // Must come after loadImage, which reads the bitmap the filter thread is given.
            view.startImageFilter();
            view.setupBrightnessSeekBar();
            view.setupContrastSeekBar();
            view.setupSaveButton();
            view.setupCancelButton();
        }
    }

    @Override
    public void undo() {
        applyPendingRotation();
        view.resetBrightness();
        view.resetContrast();
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            imageUri = bundle.getParcelable(StringDecoder.decode(1689751661479644478L));
            // A missing key gives position 0 and leaves imageUri null.
            position = bundle.getInt(StringDecoder.decode(1689751609940036926L));
        }
    }

    @Override
    public void onRotate() {
        this.rotationCount++;

        // Four -90 degree turns make a full circle, so the count wraps to 0 and undo has nothing
        // to turn back.
        if (this.rotationCount >= 4){
            this.rotationCount = 0;
        }
    }

    @Override
    public void save() {
        String permission = StringDecoder.decode(1689751554105462078L);
        // If the permission is already granted the crop starts at once; otherwise TedPermission
        // asks, cropping on grant and showing an alert on denial.
        if (androidx.core.content.ContextCompat.checkSelfPermission(view.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            view.loadCropImage(imageUri);
        } else {
            new TedPermission(view.getContext())
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionDenied(ArrayList<String> arrayList) {
                            view.showAlert(
                                    TranslationManager.getTranslation(StringDecoder.decode(1689752361559313726L)),
                                    TranslationManager.getTranslation(StringDecoder.decode(1689752327199575358L)));
                        }

                        @Override
                        public void onPermissionGranted() {
                            view.loadCropImage(imageUri);
                        }
                    })
                    .setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689751373716835646L)))
                    .setPermissions(StringDecoder.decode(1689751309292326206L))
                    .check();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }
}
