/*
 * Editor where the user rotates an image, crops it freely, adjusts brightness and contrast, and
 * saves the result to the gallery. ImageEditorPresenter takes the uri and position from the intent
 * extras in restoreState, then onLoad calls this screen's setup methods in order. loadImage reads
 * the full bitmap before startImageFilter hands it to an ImageFilterThread, which receives every
 * seek bar change. Saving runs as a chain: loadCropImage crops, cropCallback paints the filter
 * over the cropped bitmap and writes it to a new gallery entry, and saveCallback finishes with
 * RESULT_OK carrying the saved uri and the position.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.valtevel.woworker.utils.AppUtils;

import app.imageedit.CropView;
import app.imageedit.ImageFilterThread;
import app.imageedit.PageCallbacks;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import strings.StringDecoder;

import app.util.Logger2;
import app.util.TranslationManager;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import app.storage.MediaStorage;

import app.binding.ImageEditorBinding;

public class ImageEditorActivity extends BaseActivity implements CropView {
    private ImageEditorBinding binding;
    private PageCallbacks presenter;

    /**
     * Created in startImageFilter; it stays null if onLoad found no image, which is why onDestroy
     * checks it.
     */
    private ImageFilterThread filterThread;
    /**
     * Full image read in loadImage and handed to the filter thread; if reading fails it keeps its
     * earlier value, null on first load.
     */
    private Bitmap bitmap;

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Subtracting 255 makes the reset value 255 neutral: progress 255 gives 0, and
            // progress 300 gives 45.
            int brightness = binding.seekbarBrightness.getProgress() - 255;
            // Contrast is progress divided by 100, so the reset value 100 gives the neutral 1.0.
            float contrast = (float) binding.seekbarContrast.getProgress() / 100;

            // Both bars are read on every change, so moving either one sends the current
            // brightness and contrast as a pair.
            filterThread.applyColorAdjust(brightness, contrast);
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private Bitmap drawFilteredBitmap(Bitmap bitmap) {
        // The copy is mutable ARGB_8888 so a Canvas can draw on it; the cropped bitmap passed in
        // is left as it was.
        Bitmap filtered = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(filtered);
        // Drawing the copy onto itself with the filter thread's paint gives the saved image the
        // same adjustments as the preview.
        canvas.drawBitmap(filtered, 0, 0, filterThread.getPaint());

        return filtered;
    }

    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            // Both load outcomes are only logged; the editor carries on either way.
            Logger2.info(StringDecoder.decode(1689752705156697406L), StringDecoder.decode(1689752619257351486L));
        }

        @Override
        public void onError(Throwable e) {
            Logger2.info(StringDecoder.decode(1689752529063038270L), StringDecoder.decode(1689752443163692350L));
        }
    };

    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // Blocking progress is shown here and hidden in either branch of saveCallback.
            showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689752125336112446L)));
            Bitmap filtered = drawFilteredBitmap(cropped);

            String fileName = StringDecoder.decode(1689752095271341374L);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fileName);
            // The fixed pattern turns the current time into the name of the new gallery entry.
            String date = simpleDateFormat.format(new Date());

            MediaStorage saveUriExtractor =
                    new MediaStorage(getContext());

            Uri uri = saveUriExtractor.insertImageToGallery(date, StringDecoder.decode(1689752026551864638L));

            // Hands the filtered bitmap to the crop view, then writes it to the new gallery uri
            // and reports the outcome to saveCallback.
            binding.cropImageView
                    .save(filtered)
                    .save(uri, saveCallback);
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            Logger2.info(StringDecoder.decode(1689752005077028158L), StringDecoder.decode(1689751919177682238L));
            // Progress is hidden before the screen closes with its result.
            finishLoading();
            finishWithResult(outputUri);
        }

        @Override
        public void onError(Throwable e) {
            Logger2.info(StringDecoder.decode(1689751828983369022L), StringDecoder.decode(1689751743084023102L));
            // On failure only the progress is hidden, so the editor stays open and the user can
            // try saving again.
            finishLoading();
        }
    };

    //////////////////////////////////////////////////////
    //          LifeCycle
    //////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImageEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ImageEditorPresenter(this);

        if (getIntent() != null) {
            // restoreState must run before onLoad, which does nothing unless a uri was restored.
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.onLoad();
    }

    @Override
    protected void onDestroy() {
        // The filter thread is started in onLoad and only when there was an image to edit.
        if (filterThread != null) {
            filterThread.interrupt();
        }
        super.onDestroy();
    }

    //////////////////////////////////////////////////////
    //          OnClick
    //////////////////////////////////////////////////////

    private void onUndoClick(View v) {
        presenter.undo();
    }

    private void onRotateClick(View v) {
        // Each tap turns the view -90 degrees at once, and onRotate counts the turns so undo can
        // rotate back.
        binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        presenter.onRotate();
    }

    private void onSaveClick(View v) {
        presenter.save();
    }

    private void onCancelClick(View v) {
        finish();
    }

    //////////////////////////////////////////////////////
    //          CropView
    //////////////////////////////////////////////////////

    @Override
    public void loadImage(Uri imageUri) {
        try {
            // Reads the whole image on the calling thread; on IOException the trace is printed and
            // loading the crop view still goes ahead.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        binding.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        // Free crop mode with no frame and circle crop on; the outcome goes to loadCallback.
        binding.cropImageView.load(imageUri)
                .setFrame(null)
                .setCircleCrop(true)
                .load(loadCallback);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupRotateButton() {
        binding.rotateImage.setOnClickListener(this::onRotateClick);
    }

    @Override
    public void setRotation(CropImageView.RotateDegrees rot) {
        // Used by undo to apply the turn that returns the image to its starting angle.
        binding.cropImageView.rotateImage(rot);
    }

    @Override
    public void resetBrightness() {
        // 255 is the progress the brightness formula maps to 0.
        binding.seekbarBrightness.setProgress(255);
    }

    @Override
    public void resetContrast() {
        // 100 is the progress the contrast formula maps to 1.0.
        binding.seekbarContrast.setProgress(100);
    }

    @Override
    public void setupSaveButton() {
        binding.save.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void setupCancelButton() {
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void setupContrastSeekBar() {
        binding.seekbarContrast.getProgressDrawable()
                .setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Both the track and the thumb are tinted, and each bar shares the one listener.
        binding.seekbarContrast.getThumb().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.seekbarContrast.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void setupBrightnessSeekBar() {
        binding.seekbarBrightness.getProgressDrawable()
                .setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.seekbarBrightness.getThumb().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.seekbarBrightness.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void startImageFilter() {
        // Needs bitmap, so it must follow loadImage, as onLoad orders it.
        filterThread = new ImageFilterThread(binding.cropImageView, bitmap);
        filterThread.start();
    }

    @Override
    public void setupUndoButton() {
        binding.undoChanges.setOnClickListener(this::onUndoClick);
    }

    @Override
    public void showAlert(String title, String message) {
        // Passes the activity rather than getContext(), which returns the application context.
        DialogUtils.showMessageDialog(getEditor(), title, message);
    }

    public ImageEditorActivity getEditor() {
        return this;
    }

    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    //////////////////////////////////////////////////////
    //          CropView
    //////////////////////////////////////////////////////

    @Override
    public void loadCropImage(Uri imageUri) {
        // Crops the current image using the given uri; the cropped bitmap arrives in cropCallback.
        binding.cropImageView.crop(imageUri).crop(cropCallback);
    }

    private void finishWithResult(Uri imageUri) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689752232710294846L), imageUri);
        // The position from the launching intent is sent back unchanged beside the saved uri.
        intent.putExtra(StringDecoder.decode(1689752181170687294L), presenter.getPosition());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
