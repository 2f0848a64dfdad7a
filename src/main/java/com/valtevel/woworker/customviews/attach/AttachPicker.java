/*
 * Hosts an AttachDialog and acts as its AttachListener2. Each open method launches another
 * activity, and a matching result handler forwards what comes back to the static AttachCallback
 * and then finishes, so one picker instance serves one pick. Callers build the picker with
 * Launcher, whose extras readArguments reads back in onCreate before the dialog is created, and
 * they register the callback through withCallback. cameraUri is the only state carried from a
 * capture launch to its result, and it survives recreation through the saved instance state.
 */
package com.valtevel.woworker.customviews.attach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.resources.BaseActivity;

import app.util.Logger2;
import app.util.AppUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

import uc.AttachDialog;
import uc.AttachListener2;
import pickers.AttachCallback;

public class AttachPicker extends BaseActivity implements Serializable, AttachListener2 {

    /**
     * Set only by readArguments from the launching intent and passed unchanged to AttachDialog; a
     * missing extra gives null, 0 or false.
     */
    private ArrayList<Integer> pickedIds;
    private int maxVideos;
    private int maxPhotos;
    private int maxSize;
    private int minSize;
    /**
     * Target of the current photo or video capture. It is kept across recreation so the result
     * handler can still report it.
     */
    private Uri cameraUri;
    private boolean allowGallery;
    private boolean allowCamera;
    /**
     * Static, so every instance shares it and it outlives each one. All six result handlers check
     * it for null before use.
     */
    private static AttachCallback callback;

    private void readArguments(Intent intent) {
        pickedIds = intent.getIntegerArrayListExtra(StringDecoder.decode(1689506573465865534L));
        maxPhotos = intent.getIntExtra(StringDecoder.decode(1689506547696061758L), 0);
        maxVideos = intent.getIntExtra(StringDecoder.decode(1689506513336323390L), 0);
        minSize = intent.getIntExtra(StringDecoder.decode(1689506491861486910L), 0);
        maxSize = intent.getIntExtra(StringDecoder.decode(1689506448911813950L), 0);
        allowCamera = intent.getBooleanExtra(StringDecoder.decode(1689506405962140990L), false);
        allowGallery = intent.getBooleanExtra(StringDecoder.decode(1689506358717500734L), false);
    }


    private void onContactResult(ActivityResult result) {
        // A contact is forwarded only on RESULT_OK with data, but the picker finishes on every
        // outcome, including cancel.
        if ((result.getResultCode() == Activity.RESULT_OK) && (callback != null) && (result.getData() != null)) {
            Uri contactUri = result.getData().getData();
            callback.onContactPicked(contactUri);
        }
        finish();
    }

    private void onGalleryResult(ActivityResult result) {
        if (callback != null) {
            // The gallery returns the custom result codes 126 and 133, not RESULT_OK; they select
            // onImagesPicked or onVideosPicked. Empty or missing lists are not forwarded.
            if (result.getResultCode() == 126) {
                if (result.getData() != null) {
                    ArrayList files = result.getData().getParcelableArrayListExtra(StringDecoder.decode(1689505177601494334L));
                    if ((files != null) && (files.size() != 0)) {
                        callback.onImagesPicked(files);
                    }
                }
            } else if (result.getResultCode() == 133) {
                if (result.getData() != null) {
                    ArrayList files = result.getData().getParcelableArrayListExtra(StringDecoder.decode(1689505156126657854L));
                    if ((files != null) && (files.size() != 0)) {
                        callback.onVideosPicked(files);
                    }
                }
            }
        }
        finish();
    }

    private void onLocationResult(ActivityResult result) {
        // The location screen signals success with result code 120 rather than RESULT_OK and
        // returns a serialized LocationEvent.
        if ((result.getResultCode() == 120) && (callback != null) && (result.getData() != null)) {
            LocationEvent location = (LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(1689505134651821374L));
            callback.onLocationPicked(location);
        }
        finish();
    }

    private void onPhotoResult(ActivityResult result) {
        // The result's data is not read. The image is taken from cameraUri, and the media scanner
        // is notified of it before the callback receives it.
        if (result.getResultCode() == Activity.RESULT_OK && callback != null) {
            AppUtils.notifyMediaScanner(cameraUri, this);
            callback.onImagePicked(cameraUri);
        }
        finish();
    }

    private void onFileResult(ActivityResult result) {
        if ((result.getResultCode() == Activity.RESULT_OK) && (callback != null) && (result.getData() != null)) {
            Uri pdfFileUri = result.getData().getData();
            // A null URI shows a translated toast and forwards nothing.
            if(pdfFileUri == null){
                Toast.makeText(this, TranslationManager.getTranslation(StringDecoder.decode(1689505095997115710L)), Toast.LENGTH_SHORT).show();
            } else {
                // From API R on, persistable read permission is taken so the URI stays readable
                // later. A SecurityException is logged and the document is still forwarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        getContentResolver().takePersistableUriPermission(pdfFileUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        Logger2.error(StringDecoder.decode(1689505001507835198L), StringDecoder.decode(1689504945673260350L), e);
                    }
                }
                callback.onDocumentPicked(pdfFileUri);
            }

        }
        finish();
    }

    private void onVideoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && callback != null) {
            AppUtils.notifyMediaScanner(cameraUri, this);
            callback.onVideoPicked(cameraUri);
        }
        finish();
    }

    @Override
    public void openCamera() {
        // openCamera, openVideoCamera, openContactPicker and openFilePicker set this shared
        // counter to 1 before launching; openGallery and openLocationPicker do not.
        AndroidApplication.counter = 1;
        Intent camera = new Intent(StringDecoder.decode(1689506311472860478L));
        Uri uri = AppUtils.createTempImageUri(getBaseContext());

        // Without a temporary URI there is nowhere to write the capture, so the error is reported
        // and the picker closes without launching.
        if (uri != null) {
            cameraUri = uri;
            // Every activity that can handle the intent gets read and write access to the URI, so
            // whichever one runs can write the file there.
            List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(camera, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            camera.putExtra(StringDecoder.decode(1689506161149005118L), uri);
            resultLauncher.launch(camera, AttachPicker.this::onPhotoResult);
        } else {
            callback.onError(TranslationManager.getTranslation(StringDecoder.decode(1689506131084234046L)));
            closePicker();
        }
    }

    @Override
    public void openLocationPicker() {
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        intent.putExtra(StringDecoder.decode(1689505667227766078L), true);
        resultLauncher.launch(intent, AttachPicker.this::onLocationResult);
    }

    @Override
    public void openContactPicker() {
        AndroidApplication.counter = 1;
        Intent intent = new Intent(StringDecoder.decode(1689505607098223934L), ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        resultLauncher.launch(intent, AttachPicker.this::onContactResult);
    }

    @Override
    public void openVideoCamera() {
        AndroidApplication.counter = 1;
        Intent camera = new Intent(StringDecoder.decode(1689506045184888126L));
        Uri uri = AppUtils.createTempVideoUri(getBaseContext());
        // Follows the same steps as openCamera: store the target, put it on the intent, grant
        // access to each matching activity, launch, and report cameraUri on RESULT_OK.
        cameraUri = uri;
        camera.putExtra(StringDecoder.decode(1689505894861032766L), uri);
        List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(camera, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        resultLauncher.launch(camera, AttachPicker.this::onVideoResult);
    }

    @Override
    public void closePicker() {
        finish();
        // Zero enter and exit animations make the close instant.
        overridePendingTransition(0, 0);
    }

    @Override
    public void openGallery(int maxPhotos, int maxVideos, boolean allowCamera, boolean allowGallery) {
        Intent intent = new Intent(this, GalleryPickerActivity.class);
        intent.putExtra(StringDecoder.decode(1689505864796261694L), maxPhotos);
        intent.putExtra(StringDecoder.decode(1689505817551621438L), maxVideos);
        intent.putExtra(StringDecoder.decode(1689505770306981182L), allowCamera);
        intent.putExtra(StringDecoder.decode(1689505718767373630L), allowGallery);
        resultLauncher.launch(intent, AttachPicker.this::onGalleryResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API O the activity is locked to portrait; from O on the orientation is left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Restores the capture target after recreation so that onPhotoResult and onVideoResult
        // still know which file was written.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(StringDecoder.decode(1689506590645734718L));
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.background_picker)));
        // Must run before initPicker, because the dialog is built from these fields.
        readArguments(getIntent());

        initPicker();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(StringDecoder.decode(1689504907018554686L), cameraUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void openFilePicker() {
        AndroidApplication.counter = 1;
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(1689505491134106942L));
        intent.setAction(StringDecoder.decode(1689505473954237758L));
        intent.addCategory(StringDecoder.decode(1689505319335415102L));
        resultLauncher.launch(intent, AttachPicker.this::onFileResult);
    }

    /**
     * Private and static: only Launcher.withCallback reaches it, and it replaces any callback left
     * from an earlier pick.
     */
    private static void setCallback(AttachCallback c) {
        callback = c;
    }

    public void initPicker() {
        // Passes this activity as the dialog's listener, so the user's choice comes back through
        // the open methods or closePicker.
        new AttachDialog(this, pickedIds, maxPhotos, maxVideos, minSize, maxSize, allowCamera, allowGallery, this);
    }

    public static class Launcher implements Serializable {
        private final Intent intent;
        private final Context context;

        /**
         * Writes the same seven extras that readArguments reads back on the picker side.
         */
        public Launcher(Context context, ArrayList<Integer> pickedMediaIds, int maxPhotos, int maxVideos, int minSize, int maxSize, boolean allowCamera, boolean allowGallery) {
            this.intent = new Intent(context, AttachPicker.class);
            this.context = context;
            intent.putExtra(StringDecoder.decode(1689501440979946814L), pickedMediaIds);
            intent.putExtra(StringDecoder.decode(1689501415210143038L), maxPhotos);
            intent.putExtra(StringDecoder.decode(1689501380850404670L), maxVideos);
            intent.putExtra(StringDecoder.decode(1689501359375568190L), minSize);
            intent.putExtra(StringDecoder.decode(1689501316425895230L), maxSize);
            intent.putExtra(StringDecoder.decode(1689501273476222270L), allowCamera);
            intent.putExtra(StringDecoder.decode(1689501226231582014L), allowGallery);
        }

        public void start() {
            // The context must be an Activity, because the next line casts it to one to turn off
            // the transition animation.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        /**
         * Sets the shared static callback and returns this for chaining, as in new
         * Launcher(...).withCallback(c).start().
         */
        public Launcher withCallback(AttachCallback c) {
            setCallback(c);
            return this;
        }
    }
}
