/*
 * Fetches one URL and writes the bytes to a cache file named after the URL's last path segment,
 * reporting to a SaveCallback. download refuses to start when free storage is below 100 as
 * getAvailableStorageMb reports it. Otherwise fetchUrl hands this object to the API downloader,
 * whose onFileDownloaded or failureCall each end with one of onSaved or onError.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.resources.BaseActivity;
import app.storage.ExternalCacheDirs;
import dialogs.DialogUtils;

public class FileDownloader implements app.api2.FileDownloader.Callback {

    private static final String TAG = decode(1689693855514807614L);
    private final Context context;
    private final String url;
    private final SaveCallback callback;

    public FileDownloader(Context context, String url, SaveCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    public void download() {
        var availableStorage = AppUtils.getAvailableStorageMb();
        if (availableStorage < 100.0f) {
            DialogUtils.showMessageDialog((BaseActivity) context, TranslationManager.getTranslation(decode(1689694237766896958L)), TranslationManager.getTranslation(decode(1689694203407158590L)));
            return;
        }
        fetchUrl();
    }

    @Override
    public void onFileDownloaded(byte[] response) {
        var storage = new ExternalCacheDirs(context);
        var success = false;
        // Base of the error text; a failed write appends a translated message to it.
        var errorMessage = decode(1689694121802779966L);

        FileOutputStream stream = null;
        try {
            var uri = Uri.parse(url);
            var fileName = baseName(uri.getLastPathSegment());
            stream = new FileOutputStream(storage.getCacheUri(fileName).toString());
            stream.write(response);
            // Set only after the whole array is written, so any IOException above leaves it false.
            success = true;
        } catch (IOException e) {
            Logger2.error(decode(1689694117507812670L), decode(1689694057378270526L), e);
            errorMessage += TranslationManager.getTranslation(decode(1689693975773891902L)) + decode(1689693889874545982L);
        } finally {
            // Close errors are swallowed and do not change the outcome already decided.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }

        if (success) {
            callback.onSaved();
        } else {
            callback.onError(errorMessage);
        }
    }

    private void fetchUrl() {
        app.api2.FileDownloader.downloadFile(url, this);
    }

    /**
     * Turns backslashes into slashes first so File.getName takes the last part in either style:
     * docs\a\b.pdf gives b.pdf and x/y.png gives y.png; null returns null.
     */
    private static String baseName(String segment) {
        if (segment == null) {
            return null;
        }
        return new File(segment.replace('\\', '/')).getName();
    }

    @Override
    public void failureCall(HappyException happyExc) {
        // The exception is ignored; the callback always gets the same translated message.
        callback.onError(TranslationManager.getTranslation(decode(1689693881284611390L)));
    }

    public interface SaveCallback {

        void onSaved();

        void onError(String message);

    }
}
