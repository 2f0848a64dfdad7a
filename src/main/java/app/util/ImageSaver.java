/*
 * Downloads an image URL, stores it as a picture through MediaStorage, then tells a
 * MediaResultListener whether the stored file can be found and passes its Uri. save checks free
 * storage, derives a stable file name from the URL, optionally shows a progress dialog and starts
 * the fetch with this object as callback. failureCall or onFileDownloaded then dismisses the
 * dialog and reports the saved flag.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.documentfile.provider.DocumentFile;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.storage.MediaStorage;
import dialogs.DialogUtils;

public class ImageSaver implements app.api2.FileDownloader.Callback {

    private final Activity activity;
    private final MediaResultListener callback;
    private final boolean showProgress;
    private ProgressDialog progressDialog;
    private String fileName;
    private String mimeType;
    private boolean saved = false;

    public ImageSaver(Activity activity, MediaResultListener callback, boolean showProgress) {
        this.activity = activity;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    public void save(String fileUrl, String mimeType) {
        var availableStorage = AppUtils.getAvailableStorageMb();
        if (availableStorage < 100.0f) {
            DialogUtils.showMessageDialog((BaseActivity) activity, TranslationManager.getTranslation(decode(1689663898117918014L)), TranslationManager.getTranslation(decode(1689663863758179646L)));
            return;
        }
        // Hashing the URL gives the same name for the same URL, and the lookup in onFileDownloaded
        // searches by this name.
        this.fileName = AppUtils.md5Hex(fileUrl);
        this.mimeType = mimeType;

        if (showProgress) {
            // The dialog is built once and shown again on later saves instead of being created
            // again.
            if (null == progressDialog) {
                progressDialog = ProgressDialog.show(activity, null, TranslationManager.getTranslation(decode(1689663782153801022L)), true);
                progressDialog.setCancelable(true);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        // Reset before each fetch so failureCall reports false even after an earlier successful
        // save.
        saved = false;
        app.api2.FileDownloader.downloadFile(fileUrl, this);
    }

    @Override
    public void failureCall(HappyException happyExc) {
        callback.onResult(saved, null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFileDownloaded(byte[] response) {
        var storage = new MediaStorage(activity);
        storage.saveBytesToPicture(response, fileName, mimeType);
        var uri = storage.findImageUri(fileName, mimeType, decode(1689663730614193470L));
        if (null != uri) {
            var imageDocument = DocumentFile.fromSingleUri(activity, uri);
            // Success means the looked-up Uri resolves to an existing document, not merely that
            // saveBytesToPicture returned.
            if (null != imageDocument && imageDocument.exists()) {
                saved = true;
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        callback.onResult(saved, uri);
    }
}
