package app.imageedit;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import app.mvp.FormMessageView;

/**
 * Image editor screen contract: loading the image, rotate/brightness/contrast/undo/save/cancel
 * controls, progress, and cropping the result.
 */
public interface CropView extends FormMessageView {
    void loadImage(Uri imageUri);

    void setupRotateButton();

    /**
     * The rotation type comes from the crop library's view class.
     */
    void setRotation(CropImageView.RotateDegrees rotation);

    void resetBrightness();

    void resetContrast();

    void setupSaveButton();

    void setupCancelButton();

    void setupContrastSeekBar();

    void setupBrightnessSeekBar();

    void startImageFilter();

    void setupUndoButton();

    void loadCropImage(Uri imageUri);
}
