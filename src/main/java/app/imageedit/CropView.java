package app.imageedit;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import app.mvp.FormMessageView;

/**
 * Crop screen contract: picking the source, crop controls, progress and the resulting image.
 */
public interface CropView extends FormMessageView {
    void pickImage();

    void pickFromCamera();

    void showCropOptions();

    void hideCropOptions();

    void rotateImage();

    void setSourceImage(Uri sourceUri);

    void resetCrop();

    void saveResult();

    void showProgress();

    void hideProgress();

    void setResultImage(Uri croppedUri);

    /**
     * The mode type comes from the crop library's view class.
     */
    void setCropMode(CropImageView.j_2 mode);
}
