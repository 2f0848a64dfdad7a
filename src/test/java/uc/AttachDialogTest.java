/*
 * Opens an AttachDialog with a list of source ids and media limits, calls onSourceClicked, and
 * records which AttachListener2 method fires in a shared string. Some sources act only once the
 * main looper is idled, so the tests idle it before checking.
 */
package uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Attaching media: the source the user taps in the attach sheet decides what the picker opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttachDialogTest {

    private final StringBuilder calls = new StringBuilder();

    private AttachDialog open() {
        // The activity is built but not set up, and the Material theme is applied before the
        // dialog is created.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // The gallery test shows that 6 and 1 reach openGallery as the photo and video maxima, and
        // true and false as the allow flags.
        return new AttachDialog(activity, new ArrayList<>(Arrays.asList(101, 102, 103, 106, 107)),
                3, 2, 6, 1, true, false, new AttachListener2() {
            @Override public void openCamera() { calls.append("camera;"); }
            @Override public void openVideoCamera() { calls.append("video;"); }
            @Override public void openGallery(int maxPhotos, int maxVideos, boolean allowPhotos, boolean allowVideos) {
                calls.append("gallery ").append(maxPhotos).append(' ').append(maxVideos).append(' ')
                        .append(allowPhotos).append(' ').append(allowVideos).append(';');
            }
            @Override public void openLocationPicker() { calls.append("location;"); }
            @Override public void openContactPicker() { calls.append("contact;"); }
            @Override public void openFilePicker() { calls.append("file;"); }
            @Override public void closePicker() { calls.append("close;"); }
        });
    }

    @Test
    public void galleryGetsTheMediaLimitsOfTheLauncher() {
        open().onSourceClicked(103);
        shadowOf(Looper.getMainLooper()).idle();
        // Traced: maxPhotos 6, maxVideos 1, photos allowed, videos not.
        assertEquals("gallery 6 1 true false;", calls.toString());
    }

    @Test
    public void cancelClosesThePickerAndOtherSourcesOpenTheirApp() {
        // Idling after 107 records close before the next two clicks, so 106 and 101 then appear
        // after it in click order.
        open().onSourceClicked(107);
        shadowOf(Looper.getMainLooper()).idle();
        open().onSourceClicked(106);
        open().onSourceClicked(101);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close;file;camera;", calls.toString());
    }
}
