/*
 * Downloads one document into the downloads area and reports the result to a DocumentListener.
 * startDownload checks free storage, then asks for a permission through TedPermission. Only when
 * it is granted does showProgressAndDownload open a progress dialog and start the fetch with this
 * object as callback. The outcome arrives in failureCall or onFileDownloaded; both share the
 * success flag and errorMessage, and both dismiss the dialog. A denied permission ends the flow
 * without any callback.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.IOException;
import java.util.ArrayList;

import app.documents.DocumentListener;
import app.resources.BaseActivity;
import app.storage.FileStorage;
import dialogs.DialogUtils;

public class DocumentDownloader implements app.api2.FileDownloader.Callback {

    private static final String TAG = decode(1689612994165525822L);
    private final Activity activity;
    private final Document document;
    private final DocumentListener callback;
    /**
     * Chooses the success callback: 100 reports the document as selected, any other value as
     * deleted.
     */
    private final int mode;
    /**
     * Set to true at the start of each download attempt and to false when that attempt fails.
     */
    boolean success = true;
    private ProgressDialog progressDialog;
    private String errorMessage;

    public DocumentDownloader(Activity activity, Document document, DocumentListener callback, int mode) {
        this.activity = activity;
        this.document = document;
        this.callback = callback;
        this.errorMessage = decode(1689613685655260478L);
        this.mode = mode;
    }

    private void showProgressAndDownload() {
        // Reuses a dialog that is still on screen, so a retry does not stack a second one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(activity, null, TranslationManager.getTranslation(decode(1689613273338400062L)), true);
            progressDialog.setCancelable(true);
        }
        success = true;
        // Reset per attempt so text appended by a failed attempt does not carry into the next.
        errorMessage = decode(1689613685655260478L);
        app.api2.FileDownloader.downloadFile(document.getUrl(), this);
    }

    public void startDownload() {
        var availableStorage = AppUtils.getAvailableStorageMb();
        // Below 100, in the units getAvailableStorageMb returns, the download is refused with a
        // message dialog and no listener callback.
        if (availableStorage < 100.0f) {
            DialogUtils.showMessageDialog((BaseActivity) activity, TranslationManager.getTranslation(decode(1689613681360293182L)), TranslationManager.getTranslation(decode(1689613647000554814L)));
            return;
        }

        new TedPermission(activity).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(ArrayList<String> items) {

            }

            @Override
            public void onPermissionGranted() {
                showProgressAndDownload();
            }
        }).setDeniedMessage(TranslationManager.getTranslation(decode(1689613565396176190L))).setPermissions(decode(1689613453727026494L)).check();
    }

    @Override
    public void failureCall(HappyException happyExc) {
        success = false;
        errorMessage += TranslationManager.getTranslation(decode(1689613019935329598L));
        // An exception message replaces the appended text entirely; with a null exception the
        // listener gets the appended translation.
        if (happyExc != null) {
            errorMessage = happyExc.getMessage();
        }
        callback.onQueryChanged(errorMessage);
        // The dialog was created in showProgressAndDownload before the fetch began.
        progressDialog.dismiss();
    }

    @Override
    public void onFileDownloaded(byte[] response) {
        try {
            FileStorage storage = new FileStorage(activity);
            storage.saveToDownloads(response, document.getNameCache());
        } catch (Exception e) {
            Logger2.error(decode(1689613221798792510L), decode(1689613165964217662L), e);
            // A failed save turns the download into an error: the listener gets onQueryChanged
            // with the document name added to the message.
            success = false;
            errorMessage += TranslationManager.getTranslation(decode(1689613123014544702L)) + decode(1689613037115198782L) + document.getName() + decode(1689613028525264190L);
        }
        progressDialog.dismiss();

        if (success) {
            if (mode == 100) {
                callback.onDocumentSelected(document);
            } else {
                callback.onDocumentDeleted(document);
            }
        } else {
            callback.onQueryChanged(errorMessage);
        }
    }
}
