/*
 * The tests drive ImageEditorPresenter through a FakeView that records each view call as a string
 * and each rotation in its own list. Each test then compares those lists with the expected order.
 * editorFor gives the presenter, through restoreState, a Bundle holding the image and a position
 * of 3. The presenter reads both values back from that Bundle. The last test runs
 * ImageFilterThread on its own with a 4×4 bitmap and checks that interrupting it ends the thread.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.imageedit.CropView;
import app.imageedit.ImageFilterThread;
import strings.StringDecoder;

/**
 * Editing an image: the editor loads the image it was given and sets up its controls; undo
 * turns the image back by the turns made since (four turns are a full circle) and resets
 * brightness and contrast; the brightness and contrast thread ends when the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageEditorPresenterTest {

    /**
     * The calls list keeps setup and reset calls in call order. Rotations are kept apart, so the
     * undo test can check turns and resets separately. The loaded field keeps the last image URI.
     */
    private static class FakeView implements CropView {
        final List<String> calls = new ArrayList<>();
        final List<CropImageView.RotateDegrees> rotations = new ArrayList<>();
        Uri loaded;

        /**
         * Stores the URI and also logs "load", so a test can check both which image was loaded and
         * when it was loaded.
         */
        @Override public void loadImage(Uri imageUri) { loaded = imageUri; calls.add("load"); }
        @Override public void setupRotateButton() { calls.add("rotate"); }
        /**
         * Rotations never enter calls, so after an undo the calls list holds only the brightness
         * and contrast resets.
         */
        @Override public void setRotation(CropImageView.RotateDegrees rotation) { rotations.add(rotation); }
        @Override public void resetBrightness() { calls.add("resetBrightness"); }
        @Override public void resetContrast() { calls.add("resetContrast"); }
        @Override public void setupSaveButton() { calls.add("save"); }
        @Override public void setupCancelButton() { calls.add("cancel"); }
        @Override public void setupContrastSeekBar() { calls.add("contrast"); }
        @Override public void setupBrightnessSeekBar() { calls.add("brightness"); }
        @Override public void startImageFilter() { calls.add("filter"); }
        @Override public void setupUndoButton() { calls.add("undo"); }
        @Override public void loadCropImage(Uri imageUri) { calls.add("crop"); }
        @Override public Activity getActivity() { return null; }
        /**
         * The context comes from the Robolectric application, while getActivity returns null.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * Puts the image and the position 3 into the Bundle under the decoded keys that restoreState
     * reads; the first test gets the 3 back through getPosition.
     */
    private static ImageEditorPresenter editorFor(FakeView view, Uri image) {
        ImageEditorPresenter presenter = new ImageEditorPresenter(view);
        Bundle extras = new Bundle();
        extras.putParcelable(StringDecoder.decode(1689751661479644478L), image);
        extras.putInt(StringDecoder.decode(1689751609940036926L), 3);
        presenter.restoreState(extras);
        return presenter;
    }

    @Test
    public void loadsTheImageAndSetsUpTheControls() {
        FakeView view = new FakeView();
        Uri image = Uri.parse("content://media/images/7");
        ImageEditorPresenter presenter = editorFor(view, image);

        presenter.onLoad();

        assertEquals(image, view.loaded);
        // Any reordering of the presenter's setup calls fails here: load comes first, then undo,
        // rotate, filter, brightness, contrast, save and cancel.
        assertEquals(List.of("load", "undo", "rotate", "filter", "brightness", "contrast", "save", "cancel"), view.calls);
        // The position read from the Bundle built by editorFor is kept unchanged through onLoad.
        assertEquals(3, presenter.getPosition());
    }

    @Test
    public void withoutAnImageNothingIsSetUp() {
        FakeView view = new FakeView();
        ImageEditorPresenter presenter = new ImageEditorPresenter(view);

        // A null Bundle leaves the presenter with no image, and onLoad then makes no view call at
        // all.
        presenter.restoreState(null);
        presenter.onLoad();

        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void undoTurnsBackTheTurnsMadeSinceAndResetsTheFilters() {
        FakeView view = new FakeView();
        ImageEditorPresenter presenter = editorFor(view, Uri.parse("content://media/images/7"));

        presenter.onRotate();
        // One -90 turn plus the undo's -270 makes -360, which brings the image back to where it
        // started.
        presenter.undo();
        // one -90 turn is undone by -270
        assertEquals(List.of(CropImageView.RotateDegrees.ROTATE_M270D), view.rotations);
        assertEquals(List.of("resetBrightness", "resetContrast"), view.calls);

        presenter.onRotate();
        presenter.onRotate();
        presenter.onRotate();
        presenter.undo();
        // Three turns since the last undo make -270, so the undo adds -90 as the second entry in
        // rotations.
        assertEquals(CropImageView.RotateDegrees.ROTATE_M90D, view.rotations.get(1));

        // four turns are a full circle: nothing to undo
        for (int i = 0; i < 4; i++) presenter.onRotate();
        // Four turns make -360, which leaves nothing to undo, so no rotation is added and the list
        // keeps its two entries.
        presenter.undo();
        assertEquals(2, view.rotations.size());
    }

    @Test
    public void theFilterThreadEndsWhenTheEditorStopsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageFilterThread thread = new ImageFilterThread(new ImageView(context),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        thread.start();
        // Gives the running thread a color adjustment to work on before it is stopped.
        thread.applyColorAdjust(10, 1.2f);

        // as ImageEditorActivity.onDestroy does
        thread.interrupt();
        // The join is limited to 2000 ms, so a thread that ignores the interrupt fails the test
        // instead of hanging it.
        thread.join(2000);

        assertFalse(thread.isAlive());
    }
}
